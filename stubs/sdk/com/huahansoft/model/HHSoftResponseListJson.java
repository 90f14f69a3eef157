// Stand-in for the maker's SDK class HHSoftResponseListJson (com.huahansoft.model): a server answer whose result
// is a list (read by Gson).
package com.huahansoft.model;

import java.util.List;

public class HHSoftResponseListJson<T> {
    public int code;
    public String message;
    public List<T> result;
}
