package com.android.volley.b;

/**
 * What a screen does with a request's response.
 */
public abstract class b<A, B> {

    /**
     * Parses the response.
     */
    public abstract B a(A response);

    /**
     * Shows the parsed result, on the main thread.
     */
    public abstract void b(B result);

    /**
     * Hears an error instead.
     */
    public void a(com.android.volley.c.g error) {
    }
}
