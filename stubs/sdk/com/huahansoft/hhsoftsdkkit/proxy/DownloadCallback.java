// Stand-in for the maker's SDK class DownloadCallback (com.huahansoft.hhsoftsdkkit.proxy).
package com.huahansoft.hhsoftsdkkit.proxy;

public interface DownloadCallback {
    void onDownloadProgress(int progress);

    void onDownloadFinished();

    void onDownloadFailed(String message);
}
