/*
 * Unchecked exception for network connection problems, carrying a string resource id for the user
 * message; the generic message is used unless another id is given.
 */
package com.selbemex.library.exception;

import android.support.annotation.StringRes;

import com.selbemex.library.R;

/**
 * Exception thrown when there is a problem connecting to the network.
 *
 */
public class NetworkConnectionException extends RuntimeException {

    private static final long serialVersionUID = 6743754958737661277L;
    @StringRes
    private int resourceId = R.string.exception_generic;

    public NetworkConnectionException() {
        super();
    }

    public NetworkConnectionException(@StringRes int resourceId) {
        // Runs the no-arg constructor first, then replaces the generic default id.
        this();
        this.resourceId = resourceId;
    }

    public @StringRes int getResourceId() {
        return resourceId;
    }
}
