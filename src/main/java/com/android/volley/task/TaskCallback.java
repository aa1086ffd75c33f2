package com.android.volley.task;

import com.android.volley.error.VolleyError;

/**
 * What a screen does with a request's response.
 */
public abstract class TaskCallback<A, B> {

    /**
     * Parses the response.
     */
    public abstract B parse(A response);

    /**
     * Shows the parsed result, on the main thread.
     */
    public abstract void onResult(B result);

    /**
     * Hears an error instead.
     */
    public void onError(VolleyError error) {
    }
}
