package com.selbemex.library.rx.retrofit;

import com.selbemex.library.rx.pagination.RcLifeHelper;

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
     * Also ends the stream at the matching lifecycle event of the helper (e.g. DESTROY for a call
     * made in onCreate), so no result reaches a closed screen.
     */
    public static <T> Observable.Transformer<T, T> ioMain(RcLifeHelper<?> rcLifeHelper) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rcLifeHelper.<T>bindToLifecycle());
    }
}
