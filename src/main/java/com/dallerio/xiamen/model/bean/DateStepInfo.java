/*
 * Mutable holder of a message, a step count and a list of follow-up messages, each read and
 * replaced through a plain getter/setter pair.
 */
package com.dallerio.xiamen.model.bean;

import java.util.List;

public class DateStepInfo {
  private String msg;
  private int stepCount;
  private List<String> nextMsgs;

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public int getStepCount() {
    return stepCount;
  }

  public void setStepCount(int stepCount) {
    this.stepCount = stepCount;
  }

  public List<String> getNextMsgs() {
    return nextMsgs;
  }

  /**
   * The list is stored by reference, not copied, so later changes by the caller show through
   * getNextMsgs.
   */
  public void setNextMsgs(List<String> nextMsgs) {
    this.nextMsgs = nextMsgs;
  }
}
