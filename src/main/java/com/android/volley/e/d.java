package com.android.volley.e;

import com.android.volley.o;
import com.android.volley.r;
import com.android.volley.s;
import com.android.volley.y;

import java.io.UnsupportedEncodingException;

/**
 * A request whose response body is read as a string.
 */
public class d extends s<String> {

    /**
     * @param method 0 GET, 1 POST
     */
    public d(int method, String url, o<String> listener) {
        super(method, url, listener);
    }

    public d(String url, o<String> listener) {
        this(0, url, listener);
    }

    /**
     * Adds a request header.
     */
    public void a(String name, String value) {
        getHeaders().put(name, value);
    }

    @Override
    protected y<String> a(r response) {
        try {
            return y.a(new String(response.b, response.d));
        } catch (UnsupportedEncodingException e) {
            return y.a(new String(response.b));
        }
    }
}
