/*
 * Builds backend exceptions from a server message, an error code, or both; a usable message
 * selects BackendMsgException.
 */
package com.selbemex.library.exception;

import android.text.TextUtils;

/**
 * 后台服务器异常工厂
 */
public class BackendExceptionFactory {
    public static BackendException createError(String message) {
        return new BackendMsgException(message);
    }
    public static BackendException createError(int errorCode) {
        return new BackendException(errorCode);
    }
    public static BackendException createError(String message, int errorCode) {
        // A null or empty message falls back to the code-only exception, so getMessage still
        // reports the code.
        if (!TextUtils.isEmpty(message)) {
            return new BackendMsgException(message, errorCode);
        } else {
            return new BackendException(errorCode);
        }
    }
}
