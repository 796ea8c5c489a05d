/*
 * Unchecked exception for backend communication errors, holding either a message, a cause or a
 * numeric error code.
 */
package com.selbemex.library.exception;

import android.text.TextUtils;

/**
 * web communication exception
 */
public class BackendException extends RuntimeException {
    private static final long serialVersionUID = 7706400772232878674L;
    private int errorCode;

    public BackendException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public BackendException(String detailMessage) {
        super(detailMessage);
    }

    public BackendException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BackendException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Checks in order: a non-empty detail message, then a positive code as "error_code[N]" (404
     * gives "error_code[404]"), then generic text; constructors without a code leave it 0.
     */
    @Override
    public String getMessage() {
        String msg = super.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (errorCode > 0) {
            return "error_code[" + errorCode + "]";
        }
        return "backend server unknown exception";
    }

    public int getErrorCode() {
        return errorCode;
    }
}
