/*
 * Plain data holder for a card application entry: private fields with matching getters and
 * setters, and no logic, validation or derived values. Each accessor reads or writes exactly one
 * field, so any field that is never set keeps its Java default of null, 0 or false.
 */
package com.dallerio.xiamen.model.entity;

public class ApplyCardNameEntity {

    private String id;
    private String stadiumItemId;
    /**
     * type and its text typeMsg are stored separately and nothing here keeps them in step, so a
     * caller that changes one must also change the other.
     */
    private int type;
    private String categoryName;
    private int attrType;
    /**
     * durationDays, initialTimes and initialAmount are plain ints with no range check, so zero or
     * negative values are stored exactly as given.
     */
    private int durationDays;
    /**
     * expiryDate is a long kept beside two String descriptions, expiryDateMsg and expiryDateText,
     * and no setter derives any of them from another.
     */
    private long expiryDate;
    private int initialTimes;
    private int initialAmount;
    private String stadiumId;
    /**
     * The mixed-case name backgroundURl is also the stem of its accessors, getBackgroundURl and
     * setBackgroundURl.
     */
    private String backgroundURl;
    private String expiryDateMsg;
    private String expiryDateText;
    /**
     * editable, disabled and locked stay false until their setters are called.
     */
    private boolean editable;
    /**
     * version starts at 0 and changes only through setVersion; no method here increments it.
     */
    private int version;
    private String updaterId;
    private String updatedBy;
    private boolean nationalFitness;
    /**
     * lastAccess and createdTime are longs written only through their setters; nothing in this
     * class compares or formats them.
     */
    private long lastAccess;
    private String stadiumItemName;
    private String createdBy;
    private long createdTime;
    private String stadiumName;
    /**
     * creatorId and updaterId sit beside the separate String fields createdBy and updatedBy, and
     * each of the four is set on its own.
     */
    private String creatorId;
    private String typeMsg;
    private boolean disabled;
    private boolean locked;
    /**
     * application has a getter but no setter in this class, so it stays false unless assigned by
     * code that writes the field directly.
     */
    private boolean application;
    private String notice;
    private int usingScope;

    /**
     * The accessors below are not in field order; each getter returns its field as stored and each
     * setter overwrites it without any check.
     */
    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public String getExpiryDateMsg() {
        return expiryDateMsg;
    }

    public void setExpiryDateMsg(String expiryDateMsg) {
        this.expiryDateMsg = expiryDateMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getAttrType() {
        return attrType;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getInitialTimes() {
        return initialTimes;
    }

    public void setInitialTimes(int initialTimes) {
        this.initialTimes = initialTimes;
    }

    public String getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(String updaterId) {
        this.updaterId = updaterId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getStadiumId() {
        return stadiumId;
    }

    public void setStadiumId(String stadiumId) {
        this.stadiumId = stadiumId;
    }

    public String getBackgroundURl() {
        return backgroundURl;
    }

    public void setBackgroundURl(String backgroundURl) {
        this.backgroundURl = backgroundURl;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getUsingScope() {
        return usingScope;
    }

    public void setUsingScope(int usingScope) {
        this.usingScope = usingScope;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStadiumItemId() {
        return stadiumItemId;
    }

    public void setStadiumItemId(String stadiumItemId) {
        this.stadiumItemId = stadiumItemId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(int initialAmount) {
        this.initialAmount = initialAmount;
    }

    /**
     * tenantId is declared below its own accessors; field position has no effect in Java, so it
     * behaves like the fields declared above.
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    private String tenantId;

    public String getStadiumItemName() {
        return stadiumItemName;
    }

    public void setStadiumItemName(String stadiumItemName) {
        this.stadiumItemName = stadiumItemName;
    }

    public String getExpiryDateText() {
        return expiryDateText;
    }

    public void setExpiryDateText(String expiryDateText) {
        this.expiryDateText = expiryDateText;
    }

    public boolean isNationalFitness() {
        return nationalFitness;
    }

    public void setNationalFitness(boolean nationalFitness) {
        this.nationalFitness = nationalFitness;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * The only accessor in the class without a matching setter; it returns false until the field
     * has been assigned.
     */
    public boolean isApplication() {
        return application;
    }
}
