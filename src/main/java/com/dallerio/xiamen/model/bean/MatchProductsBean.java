/*
 * Carries a single product name, and MaterialBean holds a list of these.
 */
package com.dallerio.xiamen.model.bean;

public class MatchProductsBean {

    private String productName;

    public String getProductName() {
        return productName;
    }
}
