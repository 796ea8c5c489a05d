/*
 * Callback that StepDetector calls once for each detected step.
 */
package com.dallerio.xiamen.pedometer;

public interface StepListener {
    void onStep();
}
