/*
 * Holds one entry of a collect list: venue and item identifiers, display fields and two image
 * lists, with only accessors and a toString. In the nested image classes, @SerializedName tells
 * Gson to read JSON keys such as id and createdBy into fields whose names end in X, so the Java
 * names differ from the JSON keys. Both nested classes are static, which lets Gson build list
 * elements without an enclosing CollectListEntity.
 */
package com.dallerio.xiamen.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectListEntity extends AbstractEntity {

    /**
     * Fields without an annotation are matched by Gson to JSON keys of the same name, for example
     * stadiumItemId, unless the Gson instance uses a different naming policy.
     */
    private String address;
    /**
     * distance and minPrice are ints, so they cannot hold fractional values, and this class
     * defines no unit for either.
     */
    private int distance;
    private String sportType;
    /**
     * The getter for isDelete is isIsDelete and the setter is setIsDelete, both built from the
     * full field name.
     */
    private boolean isDelete;
    private String collectId;
    private String sportTypeCode;
    private boolean selfShop;
    /**
     * collectType and bookMode are ints stored as given; this class defines no constants or checks
     * for their values.
     */
    private int collectType;
    private String stadiumItemId;
    private int bookMode;
    /**
     * grade is kept as a String, so it is never parsed or compared as a number here.
     */
    private String grade;
    private int minPrice;
    private String stadiumItemName;
    private String objectName;
    private String stadiumId;
    private String objectId;
    private String tagLabel;
    private String backgroundHref;

    /**
     * images and imageUrlList hold two different nested classes with identical fields, so a list
     * of one type cannot be assigned to the other even though the JSON shape is the same.
     */
    private List<ImagesBean> images;

    private List<ImageUrlListBean> imageUrlList;
    private String matchName;
    private String sportTypeName;
    private String area;

    @Override
    public String toString() {
        // The output covers the fields from address through imageUrlList only, leaving out
        // backgroundHref, matchName, sportTypeName and area. The lists print through their
        // elements' toString, which neither nested class overrides.
        return "CollectListEntity{" +
                "address='" + address + '\'' +
                ", distance=" + distance +
                ", sportType='" + sportType + '\'' +
                ", isDelete=" + isDelete +
                ", collectId='" + collectId + '\'' +
                ", sportTypeCode='" + sportTypeCode + '\'' +
                ", selfShop=" + selfShop +
                ", collectType=" + collectType +
                ", stadiumItemId='" + stadiumItemId + '\'' +
                ", bookMode=" + bookMode +
                ", grade='" + grade + '\'' +
                ", minPrice=" + minPrice +
                ", stadiumItemName='" + stadiumItemName + '\'' +
                ", objectName='" + objectName + '\'' +
                ", stadiumId='" + stadiumId + '\'' +
                ", objectId='" + objectId + '\'' +
                ", tagLabel='" + tagLabel + '\'' +
                ", images=" + images +
                ", imageUrlList=" + imageUrlList +
                '}';
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getSportTypeName() {
        return sportTypeName;
    }

    public void setSportTypeName(String sportTypeName) {
        this.sportTypeName = sportTypeName;
    }

    /**
     * The getter is named getAreae while the setter is setArea; both use the area field.
     */
    public String getAreae() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBackgroundHref() {
        return backgroundHref;
    }

    public void setBackgroundHref(String backgroundHref) {
        this.backgroundHref = backgroundHref;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getSportTypeCode() {
        return sportTypeCode;
    }

    public void setSportTypeCode(String sportTypeCode) {
        this.sportTypeCode = sportTypeCode;
    }

    public boolean isSelfShop() {
        return selfShop;
    }

    public void setSelfShop(boolean selfShop) {
        this.selfShop = selfShop;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getStadiumItemId() {
        return stadiumItemId;
    }

    public void setStadiumItemId(String stadiumItemId) {
        this.stadiumItemId = stadiumItemId;
    }

    public int getBookMode() {
        return bookMode;
    }

    public void setBookMode(int bookMode) {
        this.bookMode = bookMode;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getStadiumItemName() {
        return stadiumItemName;
    }

    public void setStadiumItemName(String stadiumItemName) {
        this.stadiumItemName = stadiumItemName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getStadiumId() {
        return stadiumId;
    }

    public void setStadiumId(String stadiumId) {
        this.stadiumId = stadiumId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<ImageUrlListBean> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<ImageUrlListBean> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    /**
     * Element type of images. Each entry carries an imageUrl and an orderNo; nothing here sorts by
     * orderNo, so the list keeps the order in which the JSON array lists its entries.
     */
    public static class ImagesBean {
        /**
         * The JSON key createdBy fills createdByX, and the same pattern holds below for
         * createdTime, id, updatedBy, updaterId and creatorId.
         */
        @SerializedName("createdBy")
        private String createdByX;
        /**
         * createdTimeX is a long and keeps its default of 0 when the key is absent from the JSON.
         */
        @SerializedName("createdTime")
        private long createdTimeX;
        /**
         * objectId, imageUrl and orderNo carry no annotation, so their JSON keys match the field
         * names exactly.
         */
        private String objectId;
        @SerializedName("id")
        private String idX;
        private String imageUrl;
        private int orderNo;
        @SerializedName("updatedBy")
        private String updatedByX;
        @SerializedName("updaterId")
        private String updaterIdX;
        @SerializedName("creatorId")
        private String creatorIdX;

        /**
         * The accessors keep the X suffix, so callers use getIdX rather than getId even though the
         * JSON key is id.
         */
        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getCreatorIdX() {
            return creatorIdX;
        }

        public void setCreatorIdX(String creatorIdX) {
            this.creatorIdX = creatorIdX;
        }

        public String getCreatedByX() {
            return createdByX;
        }

        public void setCreatedByX(String createdByX) {
            this.createdByX = createdByX;
        }

        public long getCreatedTimeX() {
            return createdTimeX;
        }

        public void setCreatedTimeX(long createdTimeX) {
            this.createdTimeX = createdTimeX;
        }

        public String getUpdaterIdX() {
            return updaterIdX;
        }

        public void setUpdaterIdX(String updaterIdX) {
            this.updaterIdX = updaterIdX;
        }

        public String getUpdatedByX() {
            return updatedByX;
        }

        public void setUpdatedByX(String updatedByX) {
            this.updatedByX = updatedByX;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * orderNo is 0 when the key is missing, so several entries without it share the same
         * value.
         */
        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Has the same fields, annotations and accessors as ImagesBean and is used for imageUrlList; a
     * change made to one class is not carried over to the other.
     */
    public static class ImageUrlListBean {
        /**
         * Same key mapping as in ImagesBean: each annotated JSON key is read into the field with
         * the X suffix.
         */
        @SerializedName("createdBy")
        private String createdByX;
        @SerializedName("createdTime")
        private long createdTimeX;
        /**
         * Unannotated like its counterpart in ImagesBean, so its JSON key is the field name.
         */
        private String objectId;
        @SerializedName("id")
        private String idX;
        private String imageUrl;
        private int orderNo;
        @SerializedName("updatedBy")
        private String updatedByX;
        @SerializedName("updaterId")
        private String updaterIdX;
        @SerializedName("creatorId")
        private String creatorIdX;

        /**
         * As in ImagesBean, the accessor names keep the X suffix rather than following the JSON
         * key.
         */
        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getCreatorIdX() {
            return creatorIdX;
        }

        public void setCreatorIdX(String creatorIdX) {
            this.creatorIdX = creatorIdX;
        }

        public String getCreatedByX() {
            return createdByX;
        }

        public void setCreatedByX(String createdByX) {
            this.createdByX = createdByX;
        }

        public long getCreatedTimeX() {
            return createdTimeX;
        }

        public void setCreatedTimeX(long createdTimeX) {
            this.createdTimeX = createdTimeX;
        }

        public String getUpdaterIdX() {
            return updaterIdX;
        }

        public void setUpdaterIdX(String updaterIdX) {
            this.updaterIdX = updaterIdX;
        }

        public String getUpdatedByX() {
            return updatedByX;
        }

        public void setUpdatedByX(String updatedByX) {
            this.updatedByX = updatedByX;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Defaults to 0 when the JSON omits orderNo, the same as in ImagesBean.
         */
        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
