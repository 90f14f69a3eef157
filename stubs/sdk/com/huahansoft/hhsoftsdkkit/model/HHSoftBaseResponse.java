// Stand-in for the maker's SDK class HHSoftBaseResponse (com.huahansoft.hhsoftsdkkit.model): one parsed server
// answer.
package com.huahansoft.hhsoftsdkkit.model;

public class HHSoftBaseResponse<T> {
    public int code;
    public String msg;
    public String result;
    public T object;
}
