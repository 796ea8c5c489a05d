/*
 * Wraps sport track records as entries of a sectioned list, where each entry is either a header
 * with a title string or an item carrying one RecordListBean.
 */
package com.dallerio.xiamen.model.vo;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dallerio.xiamen.model.bean.SportTrack;

public class SectionSportTrack extends SectionEntity<SportTrack.RecordListBean> {

    /**
     * @param isHeader  是否是头布局
     * @param header
     */
    public SectionSportTrack(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Creates a non-header entry that carries the record and no header text.
     */
    public SectionSportTrack(SportTrack.RecordListBean recordListBean) {
        super(recordListBean);
    }
}
