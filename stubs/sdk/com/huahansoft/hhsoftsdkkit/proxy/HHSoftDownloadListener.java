// Stand-in for the maker's SDK class HHSoftDownloadListener (com.huahansoft.hhsoftsdkkit.proxy).
package com.huahansoft.hhsoftsdkkit.proxy;

public interface HHSoftDownloadListener {
    void onDownloadSuccess();

    void onDownloadFailed(String message);
}
