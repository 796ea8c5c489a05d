package com.selbemex.library.rx.retrofit;

import com.selbemex.library.rx.pagination.RcLifeHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * io线程请求, 主线程回调
 */
public class RxTransformer {

    public static <T> Observable.Transformer<T, T> ioMain() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also ends the stream when the helper is destroyed (not when it pauses), so no result reaches
     * a closed screen.
     */
    public static <T> Observable.Transformer<T, T> ioMain(RcLifeHelper<?> rcLifeHelper) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(rcLifeHelper.lifecycle().filter(event -> event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY));
    }
}
