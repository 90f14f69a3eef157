// Stand-in for the maker's SDK class GalleryUploadImageInfo (com.huahansoft.view.image): one image of a
// GalleryUploadImageView.
package com.huahansoft.view.image;

import com.huahansoft.imp.IImageBrower;

public class GalleryUploadImageInfo implements IImageBrower {

    private String thumbImage;
    private String bigImage;

    @Override
    public String thumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    @Override
    public String bigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
}
