/*
 * Holds a payment result as three strings that are exposed only through getters, since this class
 * defines no setters.
 */
package com.dallerio.xiamen.model.bean;

public class CCBPayInfo {
 private String cmdtyOrdrNo;//commodityOrRderNumber：商品 or订单号
 private String payReturnesult;//支付返回结果码
 private String pyOrdrNo;

 public String getCmdtyOrdrNo() {
  return cmdtyOrdrNo;
 }

 public String getPyOrdrNo() {
  return pyOrdrNo;
 }

 public String getPayReturnesult() {
  return payReturnesult;
 }
}
