/*
 * Holds order details in public boxed fields, so each one can be null when unset.
 */
package com.dallerio.xiamen.model.bean;

public class H5OrderInfo {
 public Integer h5Type;
 public Long amount;
 public String tenantId;
 public String orderId;
 public String orderNo;
}
