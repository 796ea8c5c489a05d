/*
 * Plain data holder for two int counts and two date-like strings, each read and written through
 * its own getter and setter. Values are stored exactly as given, with no parsing or validation.
 */
package com.dallerio.xiamen.bean;

public class QianDao {
  private int keep_days;
  private int point;
  /**
   * Kept as a raw string, so any date format comes from whoever sets it.
   */
  private String sign_date;
  private String creation_time;

  public int getKeep_days() {
    return keep_days;
  }

  public void setKeep_days(int keep_days) {
    this.keep_days = keep_days;
  }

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

  public String getCreation_time() {
    return creation_time;
  }

  public void setCreation_time(String creation_time) {
    this.creation_time = creation_time;
  }
}
