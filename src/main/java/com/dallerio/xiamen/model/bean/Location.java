/*
 * Serializable longitude/latitude pair, built from doubles or from strings, that counts as valid
 * only when both values are positive.
 */
package com.dallerio.xiamen.model.bean;

import java.io.Serializable;

public class Location implements Serializable {
	private final static long serialVersionUID = -6996412771744637473L;
	public double lon;
	public double lat ;

	public Location(double lon, double lat) {
		this.lat = lat;
		this.lon = lon;
	}

	/**
	 * A string that fails to parse leaves its coordinate at 0.0, so isValid returns false; a null
	 * string throws NullPointerException, which is not caught.
	 */
	public Location(String lon, String lat) {
		try {
			this.lat = Double.parseDouble(lat);
		}catch (NumberFormatException e){

		}
		try {
			this.lon = Double.parseDouble(lon);
		}catch (NumberFormatException e){

		}
	}

	public String getLon() {
		return String.valueOf(lon);
	}

	public String getLat() {
		return String.valueOf(lat);
	}

	/**
	 * Any zero or negative coordinate gives false, e.g. lon -0.1 or lat 0.
	 */
	public boolean isValid(){return lat>0&&lon>0;}

	@Override
	public String toString() {
		return "Location{" +
				"lon=" + lon +
				", lat=" + lat +
				'}';
	}
}
