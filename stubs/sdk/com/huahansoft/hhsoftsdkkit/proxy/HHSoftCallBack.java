// Stand-in for the maker's SDK class HHSoftCallBack (com.huahansoft.hhsoftsdkkit.proxy).
package com.huahansoft.hhsoftsdkkit.proxy;

public interface HHSoftCallBack {
    void callBack(Object obj);
}
