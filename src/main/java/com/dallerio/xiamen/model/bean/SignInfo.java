/*
 * Carries one int integral value, which reads 0 unless it is set.
 */
package com.dallerio.xiamen.model.bean;

public class SignInfo {

    private int integral;

    public int getIntegral() {
        return integral;
    }
}
