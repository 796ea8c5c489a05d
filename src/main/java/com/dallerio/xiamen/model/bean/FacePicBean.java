/*
 * Wraps one picture string, which getPicStr and setPicStr read and replace.
 */
package com.dallerio.xiamen.model.bean;

public class FacePicBean {
 private String picData;

 public FacePicBean(String picStr) {
  picData = picStr;
 }

 public String getPicStr() {
  return picData;
 }

 public void setPicStr(String picStr) {
  picData = picStr;
 }
}
