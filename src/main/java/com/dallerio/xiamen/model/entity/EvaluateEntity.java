/*
 * One user review: author name and image, comment time and status as plain strings, the message,
 * an int grade and an image link. Time and status are not parsed here, and all fields are
 * read-only.
 */
package com.dallerio.xiamen.model.entity;

public class EvaluateEntity {

    private String userName;
    private String userImage;
    private String commentTime;
    private String message;
    private String commentStatus;
    private int gradeValue;
    private String imgUrl;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public int getGradeValue() {
        return gradeValue;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
