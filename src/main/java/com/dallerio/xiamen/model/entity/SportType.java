/*
 * A sport category (code, name, icon, sort order) that Android components can pass to each other
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step: both handle
 * isChecked, code, codeName, icon and orderNo in that order, so adding or reordering a field means
 * changing both. The UI-only isChecked flag goes through the parcel too, so a selection survives
 * being passed.
 */
package com.dallerio.xiamen.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SportType implements Parcelable {

    public boolean isChecked;//界面用：是否选中
    private String code;
    private String codeName;
    private String icon;
    private int orderNo;

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrderNo() {
        return orderNo;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(code);
        dest.writeString(codeName);
        dest.writeString(icon);
        dest.writeInt(orderNo);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; it reads each field in the order
     * writeToParcel wrote it.
     */
    public static final Creator<SportType> CREATOR = new Creator<SportType>() {
        @Override
        public SportType createFromParcel(Parcel in) {
            SportType type = new SportType();
            type.isChecked = in.readByte() != 0;
            type.code = in.readString();
            type.codeName = in.readString();
            type.icon = in.readString();
            type.orderNo = in.readInt();
            return type;
        }

        @Override
        public SportType[] newArray(int size) {
            return new SportType[size];
        }
    };
}
