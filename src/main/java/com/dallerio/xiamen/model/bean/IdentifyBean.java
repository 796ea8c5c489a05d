/*
 * Carries an identity request made of an ID card string, a user name, a mode string and an
 * optional picture string, all behind getters and setters.
 */
package com.dallerio.xiamen.model.bean;

public class IdentifyBean {
 /**
  * Two mode values are given as constants, but authenMode is a plain String and accepts any value.
  */
 public final static String AUTHEN_MODE_0X40 = "0X40";
 public final static String AUTHEN_MODE_0X42 = "0X42";


 private String authenMode;
 private String idCard;
 private String userName;
 private String picData;

 public IdentifyBean() {
 }

 /**
  * This constructor leaves picData null until setPic64 is called.
  */
 public IdentifyBean(String idCard, String userName, String authenMode) {
  this.idCard = idCard;
  this.userName = userName;
  this.authenMode = authenMode;
 }

 public String getAuthenMode() {
  return authenMode;
 }

 public void setAuthenMode(String authenMode) {
  this.authenMode = authenMode;
 }

 public String getIdCard() {
  return idCard;
 }

 public void setIdCard(String idCard) {
  this.idCard = idCard;
 }

 /**
  * getPic64 and setPic64 read and write the picData field.
  */
 public String getPic64() {
  return picData;
 }

 public void setPic64(String picStr) {
  this.picData = picStr;
 }

 public String getUserName() {
  return userName;
 }

 public void setUserName(String userName) {
  this.userName = userName;
 }
}
