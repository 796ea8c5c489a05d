/*
 * Wraps one list of InstituteBean items, which is stored and returned by reference rather than
 * copied.
 */
package com.dallerio.xiamen.model.bean;

import java.util.List;

public class InstituteListBean {

 private List<InstituteBean> dataList;

 public List<InstituteBean> getDataList() {
  return dataList;
 }

 public void setDataList(List<InstituteBean> dataList) {
  this.dataList = dataList;
 }

}
