/*
 * Empty class declaring no fields, constructors or methods of its own.
 */
package com.dallerio.xiamen.model.entity;

public class SubmitSucceed {
}
