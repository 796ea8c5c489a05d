/*
 * An empty class with no fields or methods.
 */
package com.dallerio.xiamen.model.bean;

public class ApplyInstitute {
}
