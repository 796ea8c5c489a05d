/*
 * Pairs each payment outcome with a message and a status code, from -1000 for failing to launch
 * payment up to 2 for success.
 */
package com.dallerio.xiamen.model.vo.enums;

public enum PayResult {

    CALL_FAIL("调起支付失败，请检查微信或支付宝是否安装",-1000),
    INVALID("支付参数错误",-1),
    FAIL("支付失败", 0),
    CANCEL("支付取消", 1),
    SUCCESS("支付成功", 2);

    private final String text;
    private final int status;

    PayResult(String text, int status) {
        this.text = text;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Scans all five constants; an unknown status such as 3 returns an empty string.
     */
    public static String getText(int status) {
        PayResult[] enums = PayResult.values();
        for (PayResult p : enums) {
            if (p.getStatus() == status) {
                return p.getText();
            }
        }
        return "";
    }
}
