/*
 * Wraps the map returned by the Alipay pay call and keeps only its status code.
 */
package com.dallerio.xiamen.model.vo;

import java.util.Map;

/**
 * The map PayTask.payV2 answers; resultStatus "9000" means paid.
 */
public class ALiPayResult {

    private String resultStatus;

    /**
     * A null map or a missing key leaves resultStatus null.
     */
    public ALiPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
