/*
 * Holds a grade and a message, both strings that can only be read through getters.
 */
package com.dallerio.xiamen.bean;

public class EvaluateBean {

    private String grade;
    private String message;

    public String getGrade() {
        return grade;
    }

    public String getMessage() {
        return message;
    }
}
