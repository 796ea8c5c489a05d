/*
 * Describes one time slot of a field through public fields, plus a check for whether the slot is
 * free.
 */
package com.dallerio.xiamen.model.bean;

import android.text.TextUtils;

public class FieldResource {

  public String period_date;
  public int position;
  public String start_period;
  public String end_period;
  public int box_no;
  public String resource_status;
  public long price;
  public String field_id;
  public String fieldName;

  /**
   * True only when resource_status is exactly "free"; null, any other status or a different letter
   * case gives false.
   */
  public boolean isAvailable(){
    return TextUtils.equals("free",resource_status);
  }

}
