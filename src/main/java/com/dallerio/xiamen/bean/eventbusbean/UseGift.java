/*
 * Mutable options object whose defaults are pay and toChoose true, isUse false, id -1 and price 0.
 * The one-argument constructor overrides only pay.
 */
package com.dallerio.xiamen.bean.eventbusbean;

public class UseGift {
    public boolean pay = true;
    public boolean toChoose = true;//是否触发选择

    public boolean isUse = false;
    public int id = -1;
    public int price = 0;

    public UseGift() {

    }

    public UseGift(boolean pay) {
        this.pay = pay;
    }
}
