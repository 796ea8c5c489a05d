/*
 * Groups one field's id, name and date with its list of FieldResource slots.
 */
package com.dallerio.xiamen.model.bean;

import java.util.List;

public class StadiumResource {

  public String field_id;

  public String field_name;

  public String period_date;

  public List<FieldResource> field_resource;



}
