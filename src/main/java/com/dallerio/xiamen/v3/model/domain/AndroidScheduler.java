/*
 * Returns RxJava's Android main-thread Scheduler, used for observing results on the UI thread.
 */
package com.dallerio.xiamen.v3.model.domain;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class AndroidScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
