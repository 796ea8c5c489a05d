/*
 * Detects walking steps from accelerometer events by averaging the three axes into one value and
 * watching for the points where that value turns from rising to falling or back. Each turn stores
 * the previous value as a peak or trough. When the swing between the latest peak and trough is
 * above the sensitivity limit, is close in size to the previous swing, and does not reverse the
 * last matched turn, the registered StepListener gets onStep. History is kept in arrays indexed by
 * k, of which only slot 0 is used, and each event is processed under a lock on the detector.
 */
package com.dallerio.xiamen.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class StepDetector implements SensorEventListener {
    private float mLimit = 10;
    private float mLastValues[] = new float[3 * 2];
    private float mScale[] = new float[2];
    private float mYOffset;

    private float mLastDirections[] = new float[3 * 2];
    private float mLastExtremes[][] = {new float[3 * 2], new float[3 * 2]};
    private float mLastDiff[] = new float[3 * 2];
    private int mLastMatch = -1;
    private StepListener mListener;

    public StepDetector() {
        int h = 480;
        mYOffset = h * 0.5f;
        // Maps plus or minus twice standard gravity onto half of a 480 height, negated, so an axis
        // reading of 0 lands on mYOffset (240).
        mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
        mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
    }

    public void setSensitivity(float sensitivity) {
        mLimit = sensitivity;
    }

    public void setStepListener(StepListener mSl) {
        mListener = mSl;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
            } else {
                // Only accelerometer events reach the step logic; j also picks the accelerometer
                // scale.
                int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
                if (j == 1) {
                    float vSum = 0;
                    for (int i = 0; i < 3; i++) {
                        final float v = mYOffset + event.values[i] * mScale[j];
                        vSum += v;
                    }
                    int k = 0;
                    float v = vSum / 3;
                    float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
                    // A change of direction marks a turning point. A flat reading after a flat one
                    // also matches, since 0 equals -0, and is handled as a downward turn.
                    if (direction == -mLastDirections[k]) {
                        // Type 0 means the value just turned upward, so the stored previous value
                        // is a low point; type 1 means it turned downward from a high point.
                        int extType = (direction > 0 ? 0 : 1);
                        mLastExtremes[extType][k] = mLastValues[k];
                        float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);

                        if (diff > mLimit) {

                            // Example: previous swing 30 and current swing 25 passes both checks,
                            // because 25 > 20 and 30 > 8.3. A current swing of 15 fails, because
                            // 15 is not above 20.
                            boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
                            boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
                            // Rejects a turn of the opposite type straight after a matched turn.
                            boolean isNotContra = (mLastMatch != 1 - extType);

                            if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                                if (mListener != null) {
                                    mListener.onStep();
                                }
                                mLastMatch = extType;
                            } else {
                                mLastMatch = -1;
                            }
                        }
                        // The swing is recorded even when it is under the limit, so the next
                        // comparison is always against the latest swing.
                        mLastDiff[k] = diff;
                    }
                    mLastDirections[k] = direction;
                    mLastValues[k] = v;
                }
            }
        }
    }
}
