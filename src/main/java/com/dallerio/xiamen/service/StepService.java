/*
 * A bound service that counts steps from the accelerometer. onCreate wires a StepDetector listener
 * and registers it at the fastest sensor rate; each detected step increments stepCount and, if a
 * callback is registered, reports an increment of 1. Clients bind, get the service through
 * StepBinder, then call registerCallback or read getStepCount. onDestroy unregisters the detector
 * so that sensor events stop when the service ends.
 */
package com.dallerio.xiamen.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.dallerio.xiamen.pedometer.StepDetector;

import rx.functions.Action1;

/**
 * 计步服务: 由加速度传感器经 StepDetector 计步, 每一步回调增量 1
 */
public class StepService extends Service {

    private final StepBinder binder = new StepBinder();
    private SensorManager sensorManager;
    private StepDetector stepDetector;
    private int stepCount;
    /**
     * Only one callback is held; a new registration replaces the previous one, and passing null
     * stops notifications.
     */
    private Action1<Integer> callback;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stepDetector = new StepDetector();
        stepDetector.setStepListener(() -> {
            stepCount++;
            if (callback != null) {
                callback.call(1);
            }
        });
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(stepDetector,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(stepDetector);
        super.onDestroy();
    }

    public Integer getStepCount() {
        return stepCount;
    }

    public void registerCallback(Action1<Integer> callback) {
        this.callback = callback;
    }
}
