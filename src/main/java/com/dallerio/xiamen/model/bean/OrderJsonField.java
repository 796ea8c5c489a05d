/*
 * Serializable holder of two strings, orderrulecard and ordermemberCardId, each behind a
 * getter/setter pair; OrderInfo embeds it as orderJsonField.
 */
package com.dallerio.xiamen.model.bean;

import java.io.Serializable;

public class OrderJsonField implements Serializable{
 private String orderrulecard;
 private String ordermemberCardId;

 public String getOrderrulecard() {
  return orderrulecard;
 }

 public void setOrderrulecard(String orderrulecard) {
  this.orderrulecard = orderrulecard;
 }

 public String getOrdermemberCardId() {
  return ordermemberCardId;
 }

 public void setOrdermemberCardId(String ordermemberCardId) {
  this.ordermemberCardId = ordermemberCardId;
 }
}
