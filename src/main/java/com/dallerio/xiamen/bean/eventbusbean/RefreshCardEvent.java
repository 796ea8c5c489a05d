/*
 * Stateless empty class; only its type distinguishes it wherever instances are passed.
 */
package com.dallerio.xiamen.bean.eventbusbean;

public class RefreshCardEvent {
}
