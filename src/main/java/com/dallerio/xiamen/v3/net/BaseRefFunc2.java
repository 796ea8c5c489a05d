/*
 * Passes each value through unchanged, for chains that need a Func1 but no unwrapping.
 */
package com.dallerio.xiamen.v3.net;

import rx.functions.Func1;

public class BaseRefFunc2<T> implements Func1<T, T> {

    @Override
    public T call(T lastModelBaseResult) {
        return lastModelBaseResult;
    }

    final static private String RESPONSE_SUCCESS = "T";

}
