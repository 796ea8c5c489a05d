/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.dallerio.xiamen.model.bean;

public class Fpfee {
}
