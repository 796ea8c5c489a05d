/*
 * Holds one training-course order as a mutable bean, with each private field paired with a plain
 * getter and setter. The fields cover money values, order identifiers, student details, course
 * schedule text, location names and coupon data. No method checks, converts or links one field to
 * another, so stateText is not derived from state and the money fields have no arithmetic between
 * them. Schedule and payment times are kept as strings exactly as set, so any parsing is left to
 * callers. Unset numeric fields read as zero and unset strings as null.
 */
package com.dallerio.xiamen.model.entity;

/**
 * Adds order fields on top of AbstractEntity; nothing in this class overrides or calls members of
 * that parent.
 */
public class TrainOrderEntity extends AbstractEntity{
    /**
     * Kept as a double, unlike orderAmount which is a whole-number long; the two are set
     * separately and nothing here keeps them consistent.
     */
    private double amount;
    private long orderAmount;
    private String orderNo;
    private String startTimeStr;
    /**
     * Numeric code held apart from stateText; setting one leaves the other as it was, so a caller
     * that changes state and shows the text has to update both.
     */
    private int state;
    private String stateText;
    private String sportTypeName;
    private String trainObject;
    private String trainCourseName;
    private String trainCourseId;
    private String districtName;
    /**
     * Plain int with no range check; a new instance reads zero here until set, as classHour does.
     */
    private int classDay;
    private int enrolCount;
    private String phone;
    private String tenantId;
    /**
     * Stored as a plain int code; this class defines no meaning for particular values.
     */
    private int studentSex;
    private String studentBirthdate;
    private String studentCustody;
    private String studentName;
    private String orderId;
    /**
     * Independent of enrolCount; nothing here compares the two, so an enrolment count above the
     * limit is accepted as is.
     */
    private int limitCount;
    private String trainStage;
    private int classHour;
    private String paymentTime;
    private String trainEndTimeStr;
    private String trainWeek;// 上课日期
    private String trainBeginTimeStr;
    private String endTimeStr;
    private String cancelReason;
    private String trainPlace;// 上课地点
    private String amountUnitStr;//  单位
    /**
     * An int flag rather than a boolean; any int is accepted and the class gives no meaning to
     * particular values.
     */
    private int couponAvailable;
    private String couponId;
    private String provinceName;
    private String cityName;
    /**
     * Int code set as given; this class defines no list of allowed values.
     */
    private int paymentType;

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Leaves every field at its Java default, so a new instance is filled only through the
     * setters.
     */
    public TrainOrderEntity() {
    }

    /**
     * refundAmount is an int while amount and couponAmount are doubles, so a fractional refund
     * cannot be held here.
     */
    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    private int refundAmount;// 可退款金额

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Another int code with no values defined in this class; it is not tied to state or
     * paymentType.
     */
    private int confirmPay;
    /**
     * Stored apart from amount; no method subtracts it, so any discounted total is worked out
     * outside this class.
     */
    private double couponAmount;

    public int getConfirmPay() {
        return confirmPay;
    }

    public void setConfirmPay(int confirmPay) {
        this.confirmPay = confirmPay;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    /**
     * Display strings kept verbatim; their setters do not trim, check or format the text.
     */
    private String courseTimePeriod;
    private String backgroundHref;
    private String description;
    private String couponPhotoUrl;


    public String getCourseTimePeriod() {
        return courseTimePeriod;
    }

    public void setCourseTimePeriod(String courseTimePeriod) {
        this.courseTimePeriod = courseTimePeriod;
    }

    public String getTrainBeginTimeStr() {
        return trainBeginTimeStr;
    }

    public void setTrainBeginTimeStr(String trainBeginTimeStr) {
        this.trainBeginTimeStr = trainBeginTimeStr;
    }

    public int getClassDay() {
        return classDay;
    }

    public void setClassDay(int classDay) {
        this.classDay = classDay;
    }

    public String getAmountUnitStr() {
        return amountUnitStr;
    }

    public void setAmountUnitStr(String amountUnitStr) {
        this.amountUnitStr = amountUnitStr;
    }

    public int getEnrolCount() {
        return enrolCount;
    }

    public void setEnrolCount(int enrolCount) {
        this.enrolCount = enrolCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSportTypeName() {
        return sportTypeName;
    }

    public void setSportTypeName(String sportTypeName) {
        this.sportTypeName = sportTypeName;
    }

    /**
     * startTimeStr is separate from trainBeginTimeStr, and endTimeStr from trainEndTimeStr; each
     * pair is stored independently with no check that a start comes before its end.
     */
    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCouponAvailable() {
        return couponAvailable;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getTrainPlace() {
        return trainPlace;
    }

    public void setTrainPlace(String trainPlace) {
        this.trainPlace = trainPlace;
    }

    public String getTrainCourseName() {
        return trainCourseName;
    }

    public void setTrainCourseName(String trainCourseName) {
        this.trainCourseName = trainCourseName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTrainObject() {
        return trainObject;
    }

    public void setTrainObject(String trainObject) {
        this.trainObject = trainObject;
    }

    public String getCouponPhotoUrl() {
        return couponPhotoUrl;
    }

    public void setCouponPhotoUrl(String couponPhotoUrl) {
        this.couponPhotoUrl = couponPhotoUrl;
    }

    public int getClassHour() {
        return classHour;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Kept as the string it was set to; nothing here parses or validates the time format.
     */
    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getStudentSex() {
        return studentSex;
    }

    public void setStudentSex(int studentSex) {
        this.studentSex = studentSex;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public String getBackgroundHref() {
        return backgroundHref;
    }

    public void setBackgroundHref(String backgroundHref) {
        this.backgroundHref = backgroundHref;
    }

    public String getTrainStage() {
        return trainStage;
    }

    public void setTrainStage(String trainStage) {
        this.trainStage = trainStage;
    }

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getStudentCustody() {
        return studentCustody;
    }

    public void setStudentCustody(String studentCustody) {
        this.studentCustody = studentCustody;
    }

    public String getStudentBirthdate() {
        return studentBirthdate;
    }

    public void setStudentBirthdate(String studentBirthdate) {
        this.studentBirthdate = studentBirthdate;
    }

    public String getTrainWeek() {
        return trainWeek;
    }

    public void setTrainWeek(String trainWeek) {
        this.trainWeek = trainWeek;
    }

    /**
     * Stored as given, with no format or length check on the number.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTrainEndTimeStr() {
        return trainEndTimeStr;
    }

    public void setTrainEndTimeStr(String trainEndTimeStr) {
        this.trainEndTimeStr = trainEndTimeStr;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    /**
     * Plain string identifier; this class does not check that it is present.
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
