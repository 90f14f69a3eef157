// Stand-in for the maker's SDK class HHSoftLoadStatus (com.huahansoft.hhsoftsdkkit.proxy): the load states of a
// page.
package com.huahansoft.hhsoftsdkkit.proxy;

public enum HHSoftLoadStatus {
    LOADING, SUCCESS, NODATA, FAILED
}
