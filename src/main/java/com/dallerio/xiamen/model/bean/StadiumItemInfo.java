/*
 * Groups a stadium, one of its items, that item's images, a collect flag and a list of per-date
 * booking counts, each behind a getter/setter pair. The AllowBookingNoBean entries are the same
 * type that ChooseDay carries together with a selected index.
 */
package com.dallerio.xiamen.model.bean;

import com.dallerio.xiamen.model.entity.StadiumEntity;
import com.dallerio.xiamen.model.entity.StadiumImageEntity;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;

import java.util.List;

public class StadiumItemInfo {
    /**
     * Accessed through isCollect and setCollect; it defaults to false.
     */
    private boolean isCollect;
    private StadiumEntity stadium;
    private StadiumItemEntity stadiumItem;
    private List<StadiumImageEntity> images;
    /**
     * Both lists are stored and returned by reference, so a caller's changes to them show through
     * the getters.
     */
    private List<AllowBookingNoBean> allowBookingNo;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public StadiumEntity getStadium() {
        return stadium;
    }

    public void setStadium(StadiumEntity stadium) {
        this.stadium = stadium;
    }

    public StadiumItemEntity getStadiumItem() {
        return stadiumItem;
    }

    public void setStadiumItem(StadiumItemEntity stadiumItem) {
        this.stadiumItem = stadiumItem;
    }

    public List<StadiumImageEntity> getImages() {
        return images;
    }

    public void setImages(List<StadiumImageEntity> images) {
        this.images = images;
    }

    public List<AllowBookingNoBean> getAllowBookingNo() {
        return allowBookingNo;
    }

    /**
     * The parameter name differs from the field, but the method simply replaces the list.
     */
    public void setAllowBookingNo(List<AllowBookingNoBean> allowBookingNoBeanList) {
        this.allowBookingNo = allowBookingNoBeanList;
    }

    /**
     * One date entry holding a date string, a dayOfWeek int and a count int. No range is enforced
     * for dayOfWeek or count, and both default to 0.
     */
    public static class AllowBookingNoBean {

        private String date;
        private int dayOfWeek;
        private int count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }



}
