package com.android.volley;

/**
 * The queue as the network sees it.
 */
public interface RequestTracker {

    /**
     * The request is sent again after a retry.
     */
    void onRetry(Request<?> request);

    /**
     * The request was cancelled and is dropped.
     */
    void onCanceled(Request<?> request);
}
