/*
 * An empty data class with no fields or methods.
 */
package com.dallerio.xiamen.bean;

public class AdviseBean {
}
