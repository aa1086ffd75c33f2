/*
 * Holds either a result or an error, and the factories set only one of them. Readers test error ==
 * null to choose, so success(null) still counts as a success.
 */
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * A parsed result, or the error that stopped the request.
 */
public class Response<T> {
    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, error);
    }
}
