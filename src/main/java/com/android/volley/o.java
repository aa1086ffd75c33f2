package com.android.volley;

/**
 * Hears the outcome of a request, on the main thread.
 */
public abstract class o<T> {

    public abstract void a(T response);

    /**
     * Called instead of a(T) when the request failed.
     */
    public void a(com.android.volley.c.g error) {
    }
}
