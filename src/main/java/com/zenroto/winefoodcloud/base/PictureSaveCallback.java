/*
 * Receives the result of an image download started from the picture browser. On success it shows a
 * toast that ends with the save path and passes the path to the browser's onImageSaved. On failure
 * it shows a fixed failure toast. Progress updates are ignored.
 */
package com.zenroto.winefoodcloud.base;

import com.huahansoft.hhsoftsdkkit.proxy.DownloadCallback;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;

class PictureSaveCallback implements DownloadCallback {

    final PictureBrowserActivity browserActivity;
    /**
     * Used here only for the toast text and for the onImageSaved hand-off; this class does not
     * choose where the download writes.
     */
    final String savePath;

    PictureSaveCallback(PictureBrowserActivity browserActivity, String savePath) {
        this.browserActivity = browserActivity;
        this.savePath = savePath;
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadFinished() {
        DialogUtils.getInstance().showToast(browserActivity.getPageContext(), browserActivity.getString(R.string.down_finish_save_to) + savePath);
        browserActivity.onImageSaved(browserActivity.getPageContext(), savePath);
    }

    @Override
    public void onDownloadFailed(String message) {
        DialogUtils.getInstance().showToast(browserActivity.getPageContext(), browserActivity.getString(R.string.down_image_failed));
    }

}
