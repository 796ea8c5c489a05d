/*
 * Adds a tag label and its code, two plain strings with accessors, on top of AbstractEntity.
 */
package com.dallerio.xiamen.model.entity;

public class TagLabel extends AbstractEntity {

	/**
	 * Pinned version id for Java serialization. Keep it unchanged unless old serialized instances
	 * should stop deserializing.
	 */
	private static final long serialVersionUID = -3803719401612496986L;
	private String tagLabel;
    private String tagLabelCode;

    public String getTagLabel() {
        return tagLabel;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public String getTagLabelCode() {
        return tagLabelCode;
    }

    public void setTagLabelCode(String tagLabelCode) {
        this.tagLabelCode = tagLabelCode;
    }
}
