// Stand-in for the maker's SDK class HHSoftShareInfo (com.huahansoft.hhsoftsdkkit.third): what to share.
package com.huahansoft.hhsoftsdkkit.third;

import android.app.Activity;
import android.graphics.Bitmap;

public class HHSoftShareInfo {

    private Activity activity;
    private String localImagePath;
    private String shareTitle;
    private String shareDesc;
    private String linkUrl;
    private Bitmap thumpBitmap;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Bitmap getThumpBitmap() {
        return thumpBitmap;
    }

    public void setThumpBitmap(Bitmap thumpBitmap) {
        this.thumpBitmap = thumpBitmap;
    }
}
