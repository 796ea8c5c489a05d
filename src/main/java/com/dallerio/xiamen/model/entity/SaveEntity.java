/*
 * A data holder with no logic that pairs a user's id, name and phone with a numeric type, its text
 * label, the id of a target object, and that object twice: once as a raw JSON string and once as a
 * parsed ObjectBeanBean. Every field is reached only through a plain getter and setter, so the
 * values come from whatever deserializes the response or calls the setters. Nothing ties
 * objectJson to objectBean, or type to typeText, so a caller that changes one must update the
 * other itself. The nested ObjectBeanBean uses Gson annotations to map JSON keys onto renamed
 * fields.
 */
package com.dallerio.xiamen.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 活动报名成功之后或则活动收藏后返回的Entity
 *
 * @ClassName: SaveEntity
 * @PackageName: com.dallerio.xiamen.model.entity
 */
public class SaveEntity extends AbstractEntity{

    private String userId;
    private String userName;
    private String userPhone;
    /**
     * Primitive int, so it reads 0 when never set or when the response omits it. typeText is a
     * separate string, and nothing here derives it from this number.
     */
    private int type;
    /**
     * Id of the referenced object. This class never compares it with the id inside objectBean, so
     * the two can disagree.
     */
    private String objectId;
    /**
     * The referenced object as unparsed JSON text. Setting it does not fill or refresh objectBean,
     * and setting objectBean does not rewrite this string.
     */
    private String objectJson;
    /**
     * Typed form of the referenced object. It stays null until deserialization or setObjectBean
     * fills it, so check for null before reading its fields.
     */
    private ObjectBeanBean objectBean;
    private String typeText;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns the raw number with no mapping or range check. Read typeText for the label the
     * response sent with it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectJson() {
        return objectJson;
    }

    public void setObjectJson(String objectJson) {
        this.objectJson = objectJson;
    }

    /**
     * May return null, for example when only objectJson was supplied. Callers should not assume
     * the typed form is present.
     */
    public ObjectBeanBean getObjectBean() {
        return objectBean;
    }

    public void setObjectBean(ObjectBeanBean objectBean) {
        this.objectBean = objectBean;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }


    /**
     * 报名成功之后或则收藏活动之后对应的Bean
     */

    public static  class ObjectBeanBean {
        /**
         * Gson reads and writes this field under the JSON key createdBy, and the X suffix exists
         * only on the Java side. Renaming the field is harmless while the annotation stays, but
         * dropping the annotation would make Gson look for createdByX and leave this null. The
         * class is static so Gson can build it without an enclosing SaveEntity instance.
         */
        @SerializedName("createdBy")
        private String createdByX;
        private boolean hot;
        private String userId;
        /**
         * Plain int, with amountUnit and amountUnitText kept beside it. No conversion or
         * formatting between the three happens in this class.
         */
        private int amount;
        private String trainPlace;
        private String districtName;
        private String sportTypeName;
        /**
         * fullStaff and fullStart are independent booleans. Nothing here derives either from
         * enrolCount or limitCount, and both default to false when absent.
         */
        private boolean fullStaff;
        /**
         * Display text that arrives next to startTime. Calling setStartTime does not refresh it,
         * and the same holds for every other Text field and its numeric partner.
         */
        private String startTimeText;
        private String backgroundHref;
        /**
         * Bounds of the sign-up window, stored as longs. No check here keeps signStartTime at or
         * before signEndTime, and each reads 0 if missing.
         */
        private long signStartTime;
        private long signEndTime;
        private String districtCode;
        /**
         * Stored under the JSON key createdTime. It is a long, so a missing key leaves 0 rather
         * than null.
         */
        @SerializedName("createdTime")
        private long createdTimeX;
        private String sportTypeCode;
        /**
         * Coordinates arrive as strings, not numbers. Callers must parse them before any
         * arithmetic and handle null or unparsable text themselves.
         */
        private String longitude;
        /**
         * Stored under the JSON key id. This is the nested object's own id, kept separate from
         * SaveEntity's objectId.
         */
        @SerializedName("id")
        private String idX;
        private String approvalTimeText;
        private String coachId;
        private String amountUnitText;
        /**
         * Stored under the JSON key version. As an int, it reads 0 when the key is missing.
         */
        @SerializedName("version")
        private int versionX;
        private String signEndTimeText;
        private String signTimePeriod;
        /**
         * Stored under the JSON key updaterId, using the same renaming pattern as createdByX.
         */
        @SerializedName("updaterId")
        private String updaterIdX;
        private String endTimeText;
        private String latitude;
        /**
         * Stored under the JSON key creatorId. Keep the annotation if the field is renamed again.
         */
        @SerializedName("creatorId")
        private String creatorIdX;
        /**
         * startTime and endTime are longs, while trainBeginTime and trainEndTime are ints. Keep
         * these types when editing, because Gson fails on an int field given a number outside int
         * range instead of truncating it.
         */
        private long startTime;
        private int amountUnit;
        private String cityName;
        private String signStartTimeText;
        private int sortNo;
        private String cityCode;
        private String trainWeek;
        private long endTime;
        private boolean fullStart;
        private String provinceName;
        private String tenantId;
        /**
         * Stored under the JSON key lastAccess. As a long, it defaults to 0.
         */
        @SerializedName("lastAccess")
        private long lastAccessX;
        private String signCountTxt;
        /**
         * A status string with a separate approvalStatusText label. No mapping between the two
         * exists here.
         */
        private String approvalStatus;
        private String tag;
        /**
         * Stored under the JSON key updatedBy, the counterpart of createdByX.
         */
        @SerializedName("updatedBy")
        private String updatedByX;
        private String provinceCode;
        private String trainStage;
        /**
         * Numeric state with a separately delivered stateText. openState is another independent
         * int, and nothing relates the two.
         */
        private int state;
        private String sysType;
        private int classDay;
        private String trainCourseName;
        /**
         * Stored under the JSON key locked. Its bean accessor is therefore isLockedX, not
         * isLocked.
         */
        @SerializedName("locked")
        private boolean lockedX;
        private String approvalStatusText;
        /**
         * approvalTime and approvalTimeText travel side by side, and neither is computed from the
         * other.
         */
        private long approvalTime;
        private String batchNo;
        private int classHour;
        private String coachName;
        private String courseTimePeriod;
        private String description;
        /**
         * enrolCount and limitCount are separate ints. Nothing in this class keeps enrolCount at
         * or below limitCount.
         */
        private int enrolCount;
        /**
         * Declared as an int, not a boolean. The JSON value must therefore be numeric for Gson to
         * read it, and its getter is getIsAdult.
         */
        private int isAdult;
        /**
         * Age bounds sit beside the limitAge flag. Nothing here checks that limitAgeMin is at most
         * limitAgeMax, or tests any age against them.
         */
        private boolean limitAge;
        private int limitAgeMax;
        private int limitAgeMin;
        private int limitCount;
        private String mobile;
        private int openState;
        private String stateText;
        /**
         * Ints, unlike the long startTime and endTime. Their units and meaning are whatever the
         * response sends, since nothing here converts them.
         */
        private int trainBeginTime;
        private int trainEndTime;
        private String trainObject;
        /**
         * Numeric flag stored as an int, so a missing key reads 0.
         */
        private int valid;

        /**
         * Bean-style name follows the Java field. Tools that work through getters see createdByX,
         * while Gson, which works through fields and annotations, uses createdBy.
         */
        public String getCreatedByX() {
            return createdByX;
        }

        public void setCreatedByX(String createdByX) {
            this.createdByX = createdByX;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getTrainPlace() {
            return trainPlace;
        }

        public void setTrainPlace(String trainPlace) {
            this.trainPlace = trainPlace;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getSportTypeName() {
            return sportTypeName;
        }

        public void setSportTypeName(String sportTypeName) {
            this.sportTypeName = sportTypeName;
        }

        public boolean isFullStaff() {
            return fullStaff;
        }

        public void setFullStaff(boolean fullStaff) {
            this.fullStaff = fullStaff;
        }

        public String getStartTimeText() {
            return startTimeText;
        }

        public void setStartTimeText(String startTimeText) {
            this.startTimeText = startTimeText;
        }

        public String getBackgroundHref() {
            return backgroundHref;
        }

        public void setBackgroundHref(String backgroundHref) {
            this.backgroundHref = backgroundHref;
        }

        public long getSignStartTime() {
            return signStartTime;
        }

        public void setSignStartTime(long signStartTime) {
            this.signStartTime = signStartTime;
        }

        public long getSignEndTime() {
            return signEndTime;
        }

        public void setSignEndTime(long signEndTime) {
            this.signEndTime = signEndTime;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        /**
         * Returns the value read from the createdTime key, or 0 if that key was absent.
         */
        public long getCreatedTimeX() {
            return createdTimeX;
        }

        public void setCreatedTimeX(long createdTimeX) {
            this.createdTimeX = createdTimeX;
        }

        public String getSportTypeCode() {
            return sportTypeCode;
        }

        public void setSportTypeCode(String sportTypeCode) {
            this.sportTypeCode = sportTypeCode;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * Returns the value read from the JSON key id, or null when absent.
         */
        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getApprovalTimeText() {
            return approvalTimeText;
        }

        public void setApprovalTimeText(String approvalTimeText) {
            this.approvalTimeText = approvalTimeText;
        }

        public String getCoachId() {
            return coachId;
        }

        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

        public String getAmountUnitText() {
            return amountUnitText;
        }

        public void setAmountUnitText(String amountUnitText) {
            this.amountUnitText = amountUnitText;
        }

        public int getVersionX() {
            return versionX;
        }

        public void setVersionX(int versionX) {
            this.versionX = versionX;
        }

        public String getSignEndTimeText() {
            return signEndTimeText;
        }

        public void setSignEndTimeText(String signEndTimeText) {
            this.signEndTimeText = signEndTimeText;
        }

        public String getSignTimePeriod() {
            return signTimePeriod;
        }

        public void setSignTimePeriod(String signTimePeriod) {
            this.signTimePeriod = signTimePeriod;
        }

        public String getUpdaterIdX() {
            return updaterIdX;
        }

        public void setUpdaterIdX(String updaterIdX) {
            this.updaterIdX = updaterIdX;
        }

        public String getEndTimeText() {
            return endTimeText;
        }

        public void setEndTimeText(String endTimeText) {
            this.endTimeText = endTimeText;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getCreatorIdX() {
            return creatorIdX;
        }

        public void setCreatorIdX(String creatorIdX) {
            this.creatorIdX = creatorIdX;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getAmountUnit() {
            return amountUnit;
        }

        public void setAmountUnit(int amountUnit) {
            this.amountUnit = amountUnit;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getSignStartTimeText() {
            return signStartTimeText;
        }

        public void setSignStartTimeText(String signStartTimeText) {
            this.signStartTimeText = signStartTimeText;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getTrainWeek() {
            return trainWeek;
        }

        public void setTrainWeek(String trainWeek) {
            this.trainWeek = trainWeek;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public boolean isFullStart() {
            return fullStart;
        }

        public void setFullStart(boolean fullStart) {
            this.fullStart = fullStart;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public long getLastAccessX() {
            return lastAccessX;
        }

        public void setLastAccessX(long lastAccessX) {
            this.lastAccessX = lastAccessX;
        }

        public String getSignCountTxt() {
            return signCountTxt;
        }

        public void setSignCountTxt(String signCountTxt) {
            this.signCountTxt = signCountTxt;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUpdatedByX() {
            return updatedByX;
        }

        public void setUpdatedByX(String updatedByX) {
            this.updatedByX = updatedByX;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getTrainStage() {
            return trainStage;
        }

        public void setTrainStage(String trainStage) {
            this.trainStage = trainStage;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSysType() {
            return sysType;
        }

        public void setSysType(String sysType) {
            this.sysType = sysType;
        }

        public int getClassDay() {
            return classDay;
        }

        public void setClassDay(int classDay) {
            this.classDay = classDay;
        }

        public String getTrainCourseName() {
            return trainCourseName;
        }

        public void setTrainCourseName(String trainCourseName) {
            this.trainCourseName = trainCourseName;
        }

        /**
         * The accessor keeps the X suffix of the field it reads, which Gson fills from the JSON
         * key locked.
         */
        public boolean isLockedX() {
            return lockedX;
        }

        public void setLockedX(boolean lockedX) {
            this.lockedX = lockedX;
        }

        public String getApprovalStatusText() {
            return approvalStatusText;
        }

        public void setApprovalStatusText(String approvalStatusText) {
            this.approvalStatusText = approvalStatusText;
        }

        public long getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(long approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public int getClassHour() {
            return classHour;
        }

        public void setClassHour(int classHour) {
            this.classHour = classHour;
        }

        public String getCoachName() {
            return coachName;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public String getCourseTimePeriod() {
            return courseTimePeriod;
        }

        public void setCourseTimePeriod(String courseTimePeriod) {
            this.courseTimePeriod = courseTimePeriod;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getEnrolCount() {
            return enrolCount;
        }

        public void setEnrolCount(int enrolCount) {
            this.enrolCount = enrolCount;
        }

        /**
         * Returns the raw int, not a boolean. Compare it with a number rather than treating it as
         * true or false.
         */
        public int getIsAdult() {
            return isAdult;
        }

        public void setIsAdult(int isAdult) {
            this.isAdult = isAdult;
        }

        public boolean isLimitAge() {
            return limitAge;
        }

        public void setLimitAge(boolean limitAge) {
            this.limitAge = limitAge;
        }

        public int getLimitAgeMax() {
            return limitAgeMax;
        }

        public void setLimitAgeMax(int limitAgeMax) {
            this.limitAgeMax = limitAgeMax;
        }

        public int getLimitAgeMin() {
            return limitAgeMin;
        }

        public void setLimitAgeMin(int limitAgeMin) {
            this.limitAgeMin = limitAgeMin;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getOpenState() {
            return openState;
        }

        public void setOpenState(int openState) {
            this.openState = openState;
        }

        public String getStateText() {
            return stateText;
        }

        public void setStateText(String stateText) {
            this.stateText = stateText;
        }

        public int getTrainBeginTime() {
            return trainBeginTime;
        }

        public void setTrainBeginTime(int trainBeginTime) {
            this.trainBeginTime = trainBeginTime;
        }

        public int getTrainEndTime() {
            return trainEndTime;
        }

        public void setTrainEndTime(int trainEndTime) {
            this.trainEndTime = trainEndTime;
        }

        public String getTrainObject() {
            return trainObject;
        }

        public void setTrainObject(String trainObject) {
            this.trainObject = trainObject;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }
    }
}
