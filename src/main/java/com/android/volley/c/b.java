package com.android.volley.c;

import com.android.volley.r;

/**
 * The server gave a bad response, or none.
 */
public class b extends g {

    public b(r response) {
        super(response == null ? "No response" : "Bad response, status " + response.a);
    }
}
