package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Retry policy of a request: one retry, the timeout doubling each time.
 */
public class RetryPolicy {
    private static final int MAX_RETRIES = 1;
    private static final float BACKOFF_MULTIPLIER = 1f;

    private int timeoutMs = 5000;
    private int retryCount;

    /**
     * The current timeout in milliseconds.
     */
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    /**
     * The retries so far.
     */
    public int getCurrentRetryCount() {
        return retryCount;
    }

    /**
     * Counts a retry and lets the timeout grow; rethrows once the retries are spent.
     */
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        timeoutMs += (int) (timeoutMs * BACKOFF_MULTIPLIER);
        if (retryCount > MAX_RETRIES) {
            throw error;
        }
    }
}
