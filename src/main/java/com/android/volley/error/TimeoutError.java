package com.android.volley.error;

/**
 * The server did not answer in time.
 */
public class TimeoutError extends VolleyError {

    public TimeoutError() {
        super("Timed out");
    }
}
