package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Hears the outcome of a request, on the main thread.
 */
public abstract class ResponseListener<T> {

    public abstract void onResponse(T response);

    /**
     * Called instead of onResponse(T) when the request failed.
     */
    public void onErrorResponse(VolleyError error) {
    }
}
