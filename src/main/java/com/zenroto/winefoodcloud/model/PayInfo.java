/*
 * Adds an alipay_result String to the fields inherited from HHSoftWeChatPayInfo, with a plain
 * getter and setter.
 */
package com.zenroto.winefoodcloud.model;

import com.huahansoft.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;

public class PayInfo extends HHSoftWeChatPayInfo {
    private String alipay_result;

    public String getAlipay_result() {
        return alipay_result;
    }

    public void setAlipay_result(String alipay_result) {
        this.alipay_result = alipay_result;
    }
}
