// Stand-in for the maker's SDK class LoadDataCallback (com.huahansoft.hhsoftsdkkit.proxy): hands one loaded page
// (a List, possibly empty, or null) to a list page.
package com.huahansoft.hhsoftsdkkit.proxy;

public interface LoadDataCallback {
    void onDataLoaded(Object data);
}
