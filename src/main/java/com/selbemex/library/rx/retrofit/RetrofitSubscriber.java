/*
 * Turns an RxJava subscription into success and failure callbacks, and maps low-level network and
 * parsing errors to NetworkConnectionException carrying a string resource. onNext calls success
 * and then finalized. onError first normalizes the throwable. It then either sends an
 * authentication broadcast, or calls failure and may toast a message. It calls finalized last.
 * onCompleted does nothing, so finalized runs after each item and after an error, not on
 * completion.
 */
package com.selbemex.library.rx.retrofit;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.stream.MalformedJsonException;
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.exception.AuthenticationException;
import com.selbemex.library.exception.BackendException;
import com.selbemex.library.exception.BackendMsgException;
import com.selbemex.library.exception.NetworkConnectionException;
import com.selbemex.library.rx.R;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.NetworkUtils;
import com.selbemex.library.util.logger.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import rx.Subscriber;

public abstract class RetrofitSubscriber<T> extends Subscriber<T> {

    /**
     * Defaults to true; when false, failure still runs but no toast is shown.
     */
    private boolean isShowErrorMsg = true;

    public RetrofitSubscriber(){}

    public RetrofitSubscriber(boolean isShowErrorMsg) {
        this.isShowErrorMsg = isShowErrorMsg;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T t) {
        success(t);
        finalized();
    }

    @Override
    public void onError(Throwable e) {
        // An unknown host or no reported connectivity always becomes the no-connection error,
        // replacing even a BackendException; with a network, BackendException and unmatched types
        // pass through unchanged.
        if( ! (e instanceof UnknownHostException) && NetworkUtils.isNetworkAvailable(App.INSTANCE) ) {
            if (e instanceof BackendException) {
            } else if ((Object) e instanceof HttpException || e instanceof ConnectException) {
                e = new NetworkConnectionException(R.string.exception_server_connection_fail);
            } else if (e instanceof SocketTimeoutException) {
                e = new NetworkConnectionException(R.string.exception_server_connection_timeout);
            } else if (e instanceof MalformedJsonException || (e.getMessage() != null && e.getMessage().contains("okhttp"))) {
                e = new NetworkConnectionException(R.string.exception_server_connection_fail);
            }
        }else{
            e = new NetworkConnectionException(R.string.exception_no_connection);
        }

        // Stack traces are printed only for errors that are not backend errors and that have a
        // message.
        if (null!= e.getMessage() && !(e instanceof BackendException)) {
            e.printStackTrace();
        }

        //授权异常的Broadcast
        if (e instanceof AuthenticationException) {
            Intent intentAuth = new Intent("com.lqty.zhty.ACTION.NoAuth");
            intentAuth.setPackage("com.lqty.zhty");
            intentAuth.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            App.INSTANCE.sendBroadcast(intentAuth);
        } else {
            failure(e);
            // NetworkConnectionException shows its resource as a long toast, BackendMsgException
            // shows its own message, an empty message shows the generic text, and anything else is
            // only logged.
            if( isShowErrorMsg ) {
                if (e instanceof NetworkConnectionException) {
                    NetworkConnectionException nce = (NetworkConnectionException) e;
                    ToastUtil.toastLong(nce.getResourceId());
                }else if( e instanceof BackendMsgException ) {
                    ToastUtil.toast(e.getMessage());
                } else if (TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.toastLong(R.string.exception_generic);
                } else {
                    LogUtils.e(e);
                }
            }
        }

        finalized();
    }

    public abstract void success(T t);

    /**
     * Optional hook; it runs before any toast is shown.
     */
    public void failure(Throwable e) {

    }

    protected void finalized() {

    }
}
