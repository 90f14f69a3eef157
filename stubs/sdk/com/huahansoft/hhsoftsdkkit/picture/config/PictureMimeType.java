// Stand-in for the maker's SDK class PictureMimeType (com.huahansoft.hhsoftsdkkit.picture.config): the media-
// type constants of the picker.
package com.huahansoft.hhsoftsdkkit.picture.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
