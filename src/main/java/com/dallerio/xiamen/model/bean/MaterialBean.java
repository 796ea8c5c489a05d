/*
 * Groups a match name, subject name and tips with two lists: match products and sign-record field
 * tables. Both list getters return the held list itself, so a caller's change alters this object.
 * Either list may be null.
 */
package com.dallerio.xiamen.model.bean;

import com.dallerio.xiamen.model.entity.SignRecordEntity;

import java.util.List;

public class MaterialBean {

    private String matchName;
    private String subjectName;
    private String tips;
    private List<MatchProductsBean> matchProducts;
    private List<SignRecordEntity> signRecordFieldTables;

    public String getMatchName() {
        return matchName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTips() {
        return tips;
    }

    public List<MatchProductsBean> getMatchProducts() {
        return matchProducts;
    }

    public List<SignRecordEntity> getSignRecordFieldTables() {
        return signRecordFieldTables;
    }
}
