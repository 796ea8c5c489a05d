/*
 * Serializable record of one point-earning entry: ids, a name, an integral amount, venue and
 * category details and time strings, all set and read through accessors. Integral starts at 0 and
 * several string fields start as empty strings, so an entry never given those values returns 0 or
 * "" rather than null. By contrast, name, stadium_address and creation_time start null.
 */
package com.dallerio.xiamen.bean.integral;

import java.io.Serializable;

public class OrderIntegralBean implements Serializable {

	private int id;

	private String name;

	private int integral = 0;

	private String stadium_img = "";

	private String category_name = "";

	private int category_id;

	private String stadium_name = "";

	private int stadium_id;

	private String stadium_address;

	private String creation_time;

	private String activity_time = "";

	private int signinrecord_id ;
	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public void setStadium_img(String stadium_img) {
		this.stadium_img = stadium_img;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}

	public void setStadium_id(int stadium_id) {
		this.stadium_id = stadium_id;
	}

	public void setStadium_address(String stadium_address) {
		this.stadium_address = stadium_address;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public void setActivity_time(String activity_time) {
		this.activity_time = activity_time;
	}

	public void setSigninrecord_id(int signinrecord_id) {
		this.signinrecord_id = signinrecord_id;
	}

	/**
	 * Returns the int id boxed as an Integer through the Object return type, so a caller that
	 * needs an int must cast or unbox it.
	 */
	public Object getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public int getIntegral() {
		return this.integral;
	}

	public String getStadium_img() {
		return this.stadium_img;
	}

	public String getCategory_name() {
		return this.category_name;
	}

	public int getCategory_id() {
		return this.category_id;
	}

	public String getStadium_name() {
		return this.stadium_name;
	}

	public int getStadium_id() {
		return this.stadium_id;
	}

	public String getStadium_address() {
		return this.stadium_address;
	}

	/**
	 * Declared as Object even though the field is a String; the value is returned unchanged.
	 */
	public Object getCreation_time() {
		return this.creation_time;
	}

	public String getActivity_time() {
		return this.activity_time;
	}

	/**
	 * Like getId, boxes the int signinrecord_id into an Integer.
	 */
	public Object getSigninrecord_id() {
		return this.signinrecord_id;
	}
}
