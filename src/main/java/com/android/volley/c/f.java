package com.android.volley.c;

/**
 * The server did not answer in time.
 */
public class f extends g {

    public f() {
        super("Timed out");
    }
}
