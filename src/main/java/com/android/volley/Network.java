package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Performs requests over the network.
 */
public interface Network {

    NetworkResponse performRequest(Request<?> request) throws VolleyError;

    /**
     * Sets the queue that is told of retried and dropped requests.
     */
    void setTracker(RequestTracker queue);
}
