/*
 * A page of order point entries: an OrderIntegralBean list in content plus paging counts and a
 * total_integral value. Plain setters and getters store and return every value unchanged.
 */
package com.dallerio.xiamen.bean.integral;

import java.util.List;

public class OrderIntegralBeanAll {

	/**
	 * Starts at 0, as the other int fields do by default, while content stays null until
	 * setContent is called.
	 */
	private int total_integral = 0;

	private int total_elements;

	private int page;

	/**
	 * setContent stores the list reference it is given and getContent returns that same reference,
	 * so changes made through either are shared.
	 */
	private List<OrderIntegralBean> content;
	
	private int total_pages;

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotal_integral(int total_integral) {
		this.total_integral = total_integral;
	}

	public void setTotal_pages(int total_pages) {
		this.total_pages = total_pages;
	}

	public void setTotal_elements(int total_elements) {
		this.total_elements = total_elements;
	}

	public void setContent(List<OrderIntegralBean> content) {
		this.content = content;
	}

	public int getPage() {
		return this.page;
	}

	public int getTotal_integral() {
		return this.total_integral;
	}

	public int getTotal_pages() {
		return this.total_pages;
	}

	public int getTotal_elements() {
		return this.total_elements;
	}

	public List<OrderIntegralBean> getContent() {
		return this.content;
	}

}
