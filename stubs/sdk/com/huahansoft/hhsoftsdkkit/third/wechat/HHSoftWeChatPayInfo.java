// Stand-in for the maker's SDK class HHSoftWeChatPayInfo (com.huahansoft.hhsoftsdkkit.third.wechat): the WeChat
// APP-pay parameters (filled by Gson).
package com.huahansoft.hhsoftsdkkit.third.wechat;

import com.google.gson.annotations.SerializedName;

public class HHSoftWeChatPayInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
