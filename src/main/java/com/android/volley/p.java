package com.android.volley;

/**
 * Performs requests over the network.
 */
public interface p {

    r a(s<?> request) throws com.android.volley.c.g;

    /**
     * Sets the queue that is told of retried and dropped requests.
     */
    void a(z queue);
}
