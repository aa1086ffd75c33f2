package com.android.volley;

/**
 * The queue as the network sees it.
 */
public interface z {

    /**
     * The request is sent again after a retry.
     */
    void f(s<?> request);

    /**
     * The request was cancelled and is dropped.
     */
    void b(s<?> request);
}
