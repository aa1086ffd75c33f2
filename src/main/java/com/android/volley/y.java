package com.android.volley;

/**
 * A parsed result, or the error that stopped the request.
 */
public class y<T> {
    public final T a;
    public final com.android.volley.c.g b;

    private y(T result, com.android.volley.c.g error) {
        a = result;
        b = error;
    }

    public static <T> y<T> a(T result) {
        return new y<T>(result, null);
    }

    public static <T> y<T> b(com.android.volley.c.g error) {
        return new y<T>(null, error);
    }
}
