/*
 * Unwraps a BaseResult inside an Rx chain: a success flag of "T" yields data, and any other result
 * is thrown as an exception that reaches the subscriber's error path.
 */
package com.dallerio.xiamen.v3.net;

import android.text.TextUtils;

import com.selbemex.library.exception.AuthenticationException;
import com.selbemex.library.exception.BackendException;
import com.selbemex.library.exception.BackendExceptionFactory;
import com.dallerio.xiamen.v3.model.bean.BaseResult;

import rx.functions.Func1;

public class BaseRefFunc1<T> implements Func1<BaseResult<T>, T> {

    @Override
    public T call(BaseResult<T> lastModelBaseResult) {
        if(lastModelBaseResult != null) {
            // TextUtils.equals accepts null, so a missing success field falls into the error
            // branches.
            if (TextUtils.equals(lastModelBaseResult.success, RESPONSE_SUCCESS))
                return lastModelBaseResult.data;
            else if (lastModelBaseResult.code == 10005) {
                throw new AuthenticationException();
            } else {
                BackendException error = BackendExceptionFactory.createError(-1);
                // The message is picked in this order: message, then sub_message, then the code
                // alone; the -1 error made above is always replaced.
                if(!TextUtils.isEmpty(lastModelBaseResult.message)){
                    error = BackendExceptionFactory.createError(lastModelBaseResult.message, lastModelBaseResult.code);
                }else if(!TextUtils.isEmpty(lastModelBaseResult.sub_message)){
                    error = BackendExceptionFactory.createError(lastModelBaseResult.sub_message, lastModelBaseResult.code);
                }else {
                    error = BackendExceptionFactory.createError(lastModelBaseResult.code);
                }
                throw error;
            }
        }else {
            throw BackendExceptionFactory.createError(-1);
        }
    }

    static private final String RESPONSE_SUCCESS = "T";
}
