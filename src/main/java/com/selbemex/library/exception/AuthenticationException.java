/*
 * Unchecked exception for a server authentication rejection; it carries a fixed string resource id
 * for the authentication-failure message, so callers can show localized text.
 */
package com.selbemex.library.exception;

import android.support.annotation.StringRes;

import com.selbemex.library.R;

/**
 * Exception thrown when the server rejects the authentication.
 */
public class AuthenticationException extends RuntimeException {
    private static final long serialVersionUID = -2047292315888136603L;
    @StringRes
    private int resourceId = R.string.exception_server_authentication_fail;

    public @StringRes int getResourceId() {
        return resourceId;
    }
}
