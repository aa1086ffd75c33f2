/*
 * The checked error that network and parsing failures are reported with.
 */
package com.android.volley.error;

/**
 * Why a request failed.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
