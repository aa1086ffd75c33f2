package com.android.volley.c;

/**
 * Why a request failed.
 */
public class g extends Exception {

    public g(String message) {
        super(message);
    }

    public g(Throwable cause) {
        super(cause);
    }
}
