/*
 * Plain data holder that pairs an int point value, a sign_date string and an int recordType, each
 * read and written unchanged through its getter and setter.
 */
package com.dallerio.xiamen.bean;

public class QueryQianDao {
  private int point;
  private String sign_date;
  private int recordType;

  public int getPoint() {
    return point;
  }

  public void setPoint(int point) {
    this.point = point;
  }

  public String getSign_date() {
    return sign_date;
  }

  public void setSign_date(String sign_date) {
    this.sign_date = sign_date;
  }

  public int getRecordType() {
    return recordType;
  }

  public void setRecordType(int recordType) {
    this.recordType = recordType;
  }
}
