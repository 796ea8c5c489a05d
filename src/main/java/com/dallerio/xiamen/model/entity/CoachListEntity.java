/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.dallerio.xiamen.model.entity;

public class CoachListEntity {
}
