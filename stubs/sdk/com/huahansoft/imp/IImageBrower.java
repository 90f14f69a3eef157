// Stand-in for the maker's SDK class IImageBrower (com.huahansoft.imp): an image the picture browser can show.
package com.huahansoft.imp;

import java.io.Serializable;

public interface IImageBrower extends Serializable {
    String thumbImage();

    String bigImage();
}
