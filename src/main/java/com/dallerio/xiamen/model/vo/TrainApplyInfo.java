/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.dallerio.xiamen.model.vo;

public class TrainApplyInfo {
}
