/*
 * Holds one day's sport record: a date string and that day's stadium entries, each with venue
 * name, item name and a long entry time. No field has a setter, so values arrive only by
 * reflection, as a JSON mapper does.
 */
package com.dallerio.xiamen.model.bean;

import java.util.List;

public class SportTrack {

    private String recordDate;
    private List<RecordListBean> recordList;

    public String getRecordDate() {
        return recordDate;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * One stadium entry of the day; isAddBg is public and writable so list code can mark a row on
     * the entry itself, while the other fields stay read-only.
     */
    public static class RecordListBean {

        public boolean isAddBg;//界面用：是否加底色
        private String stadiumName;
        private String stadiumItemName;
        private long entranceTime;

        public String getStadiumName() {
            return stadiumName;
        }

        public String getStadiumItemName() {
            return stadiumItemName;
        }

        public long getEntranceTime() {
            return entranceTime;
        }
    }
}
