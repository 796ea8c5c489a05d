/*
 * Serializable holder of five long point totals that all start at 0 and are read back through long
 * getters.
 */
package com.dallerio.xiamen.bean.integral;

import java.io.Serializable;

public class AllIntegralBean implements Serializable {


	private long sign_integral = 0;

	private long order_integral = 0;

	private long time_integral = 0;

	private long totaltegral = 0;

	private long totalused = 0;
	
	public long getSign_integral() {
		return sign_integral;
	}

	public void setSign_integral(long sign_integral) {
		this.sign_integral = sign_integral;
	}

	/**
	 * This int overload widens its argument to long before storing it; setTime_integral and
	 * setTotaltegral also take an int and widen it the same way.
	 */
	public void setOrder_integral(int order_integral) {
		this.order_integral = order_integral;
	}

	public void setTime_integral(int time_integral) {
		this.time_integral = time_integral;
	}

	public void setTotaltegral(int totaltegral) {
		this.totaltegral = totaltegral;
	}

	/**
	 * The long overload of setOrder_integral. A call with an int argument resolves to the int
	 * overload above, and a call with a long argument resolves to this one.
	 */
	public void setOrder_integral(long order_integral) {
		this.order_integral = order_integral;
	}

	public long getOrder_integral() {
		return this.order_integral;
	}

	public long getTime_integral() {
		return this.time_integral;
	}

	public long getTotaltegral() {
		return this.totaltegral;
	}

	public long getTotalused() {
		return this.totalused;
	}

}
