/*
 * Holds the four string parameters of an SMS verification-code request (client id, SMS type,
 * mobile number and image code), set through the full constructor or the setters.
 */
package com.dallerio.xiamen.model.vo;

public class VerificationCode {

    private String client_id;//   true  string 用户id
    private String sms_type;//  true string 短信验证码类型
    private String mobile;    //  true  string 预留手机号
    private String imgcode;  //  false string 图形验证码

    /**
     * Values are stored as given with no check, including the image code, which the field comment
     * marks as not required.
     */
    public VerificationCode(String client_id, String sms_type, String mobile, String imgcode) {
        this.client_id = client_id;
        this.sms_type = sms_type;
        this.mobile = mobile;
        this.imgcode = imgcode;
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public VerificationCode() {
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getSms_type() {
        return sms_type;
    }

    public void setSms_type(String sms_type) {
        this.sms_type = sms_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImgcode() {
        return imgcode;
    }

    public void setImgcode(String imgcode) {
        this.imgcode = imgcode;
    }
}
