/*
 * Carries one stadium and sport-item selection, and can be passed between Android components as a
 * Parcelable. getVO(entity) copies six fields from a StadiumItemEntity through chained setters
 * that return this; stadiumAddress is not copied and stays null. writeToParcel and the Parcel
 * constructor handle the seven strings in the same order, because a Parcel is read back
 * sequentially.
 */
package com.dallerio.xiamen.model.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dallerio.xiamen.model.entity.StadiumItemEntity;

public class StadiumInfoVO implements Parcelable {
    public String stadiumId;
    public String stadiumName;
    public String stadiumAddress;
    public String stadiumItemId;
    public String stadiumItemName;
    public String sportType;
    public String sportTypeCode;

    /**
     * Static factory equivalent to the public no-argument constructor; all fields start null.
     */
    public static StadiumInfoVO getVO() {
        return new StadiumInfoVO();
    }
    public static StadiumInfoVO getVO(StadiumItemEntity entity) {
        // A null entity throws NullPointerException at the first getter call, before any field is
        // set.
        return getVO().setStadiumId(entity.getStadiumId())
                .setStadiumName(entity.getStadiumName())
                .setStadiumItemId(entity.getStadiumItemId())
                .setStadiumItemName(entity.getStadiumItemName())
                .setSportTypeCode(entity.getSportTypeCode())
                .setSportType(entity.getSportType());
    }

    public String getStadiumId() {
        return stadiumId;
    }

    /**
     * Returns this so that calls can be chained, as getVO does with every setter except the
     * address.
     */
    public StadiumInfoVO setStadiumId(String stadiumId) {
        this.stadiumId = stadiumId;
        return this;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public StadiumInfoVO setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
        return this;
    }

    public String getStadiumAddress() {
        return stadiumAddress;
    }

    public StadiumInfoVO setStadiumAddress(String stadiumAddress) {
        this.stadiumAddress = stadiumAddress;
        return this;
    }

    public String getStadiumItemId() {
        return stadiumItemId;
    }

    public StadiumInfoVO setStadiumItemId(String stadiumItemId) {
        this.stadiumItemId = stadiumItemId;
        return this;
    }

    public String getStadiumItemName() {
        return stadiumItemName;
    }

    public StadiumInfoVO setStadiumItemName(String stadiumItemName) {
        this.stadiumItemName = stadiumItemName;
        return this;
    }

    public String getSportType() {
        return sportType;
    }

    public StadiumInfoVO setSportType(String sportType) {
        this.sportType = sportType;
        return this;
    }

    public String getSportTypeCode() {
        return sportTypeCode;
    }

    public StadiumInfoVO setSportTypeCode(String sportTypeCode) {
        this.sportTypeCode = sportTypeCode;
        return this;
    }

    /**
     * Example: stadiumName "Gym" and stadiumItemName "Pool" give "Gym(Pool)"; a null or empty
     * stadiumName returns stadiumItemName alone, which may itself be null, while a set stadiumName
     * with a null item name gives "Gym(null)".
     */
    public String getFullName(){
        if (TextUtils.isEmpty(stadiumName)) {
            return stadiumItemName;
        }
        return stadiumName +"("+stadiumItemName+ ")";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the Parcel constructor; adding or moving a field
        // means changing both methods the same way, or values land in the wrong fields.
        dest.writeString(this.stadiumId);
        dest.writeString(this.stadiumName);
        dest.writeString(this.stadiumAddress);
        dest.writeString(this.stadiumItemId);
        dest.writeString(this.stadiumItemName);
        dest.writeString(this.sportType);
        dest.writeString(this.sportTypeCode);
    }

    public StadiumInfoVO() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; writeString and readString carry null values
     * through.
     */
    protected StadiumInfoVO(Parcel in) {
        this.stadiumId = in.readString();
        this.stadiumName = in.readString();
        this.stadiumAddress = in.readString();
        this.stadiumItemId = in.readString();
        this.stadiumItemName = in.readString();
        this.sportType = in.readString();
        this.sportTypeCode = in.readString();
    }

    /**
     * Static CREATOR field required by Parcelable so the platform can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<StadiumInfoVO> CREATOR = new Creator<StadiumInfoVO>() {
        @Override
        public StadiumInfoVO createFromParcel(Parcel source) {
            return new StadiumInfoVO(source);
        }

        @Override
        public StadiumInfoVO[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the platform to populate.
            return new StadiumInfoVO[size];
        }
    };
}
