/*
 * Pairs a selected index with the list of bookable-day entries; both public fields are filled by
 * the constructor.
 */
package com.dallerio.xiamen.model.bean;

import java.util.List;

public class ChooseDay{
 public int selectIndex;
 public List<StadiumItemInfo.AllowBookingNoBean>allowBookingNoBeanList;

 public ChooseDay(int selectIndex, List<StadiumItemInfo.AllowBookingNoBean> allowBookingNoBeanList) {
  this.selectIndex = selectIndex;
  this.allowBookingNoBeanList = allowBookingNoBeanList;
 }
}
