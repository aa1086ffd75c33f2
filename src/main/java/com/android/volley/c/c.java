package com.android.volley.c;

/**
 * The server could not be reached.
 */
public class c extends g {

    public c(Throwable cause) {
        super(cause);
    }
}
