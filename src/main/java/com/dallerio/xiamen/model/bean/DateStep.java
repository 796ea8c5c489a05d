/*
 * Holds a step count with its integral, and the next step count with its integral. stepcount is an
 * Integer rather than an int, so unlike nextStepCount it can be null and needs a check before
 * unboxing.
 */
package com.dallerio.xiamen.model.bean;

public class DateStep {

    private Integer stepcount;
    private String integral;
    private int nextStepCount;
    private String nextIntegral;

    public Integer getStepcount() {
        return stepcount;
    }

    public String getIntegral() {
        return integral;
    }

    public int getNextStepCount() {
        return nextStepCount;
    }

    public String getNextIntegral() {
        return nextIntegral;
    }
}
