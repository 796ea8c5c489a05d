/*
 * Carries a card type code together with its display text and two expiry descriptions, with
 * accessors and a toString that prints all four fields.
 */
package com.dallerio.xiamen.model.entity;

public class ApplyCardTypeEntity {

    private int type;
    private String typeMsg;
    private String expiryDateMsg;
    private String expiryDateText;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the int is not; for example, type 2 with
        // typeMsg "A" prints type=2, typeMsg='A', and a null string prints as 'null'.
        return "ApplyCardTypeEntity{" +
                "type=" + type +
                ", typeMsg='" + typeMsg + '\'' +
                ", expiryDateMsg='" + expiryDateMsg + '\'' +
                ", expiryDateText='" + expiryDateText + '\'' +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }

    public String getExpiryDateMsg() {
        return expiryDateMsg;
    }

    public void setExpiryDateMsg(String expiryDateMsg) {
        this.expiryDateMsg = expiryDateMsg;
    }

    public String getExpiryDateText() {
        return expiryDateText;
    }

    public void setExpiryDateText(String expiryDateText) {
        this.expiryDateText = expiryDateText;
    }
}
