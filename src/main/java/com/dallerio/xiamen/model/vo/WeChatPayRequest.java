/*
 * The public fields map one-to-one onto the pay service's JSON.
 */
package com.dallerio.xiamen.model.vo;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters from the pay service, handed to the WeChat SDK's PayReq.
 */
public class WeChatPayRequest {

    public String appId;
    public String partnerId;
    public String prepayId;
    /**
     * package is a Java keyword, so the field is named packageX, and Gson maps it back to the JSON
     * name package.
     */
    @SerializedName("package")
    public String packageX;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
