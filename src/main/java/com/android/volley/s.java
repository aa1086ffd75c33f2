package com.android.volley;

import android.os.SystemClock;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * A request: its url, method, headers, form fields and the listener that hears its result.
 */
public abstract class s<T> {
    /**
     * Responses that may still be reused, by url.
     */
    private static final LruCache<String, r> reusable = new LruCache<String, r>(16);

    private final int method;
    private final String url;
    protected o<T> listener;
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final aa retryPolicy = new aa();
    private final long createdAt = SystemClock.elapsedRealtime();
    private Object tag;
    private volatile boolean canceled;
    private long reuseMs;

    /**
     * @param method 0 GET, 1 POST
     */
    public s(int method, String url, o<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public String c() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The form fields a POST sends.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Adds a POST form field.
     */
    public void b(String name, String value) {
        params.put(name, value);
    }

    /**
     * Sets the tag that the request can be cancelled by.
     */
    public s<T> a(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public o<T> getListener() {
        return listener;
    }

    /**
     * Cancels the request: its listener hears nothing more.
     */
    public void g() {
        canceled = true;
    }

    public boolean h() {
        return canceled;
    }

    public aa s() {
        return retryPolicy;
    }

    /**
     * The current timeout in milliseconds.
     */
    public int r() {
        return retryPolicy.a();
    }

    /**
     * Marks the request's progress in the log.
     */
    public void a(String marker) {
        if (ac.b) {
            ac.b("%s: %s", marker, url);
        }
    }

    /**
     * Marks the request as finished.
     */
    public void b(String marker) {
        a(marker);
        if (ac.b) {
            ac.b("%d ms: %s", SystemClock.elapsedRealtime() - createdAt, url);
        }
    }

    /**
     * Called before each attempt.
     */
    public void n() {
        a("attempt-" + (retryPolicy.b() + 1));
    }

    /**
     * How long, in milliseconds, this request's response may be reused.
     */
    protected void setReuseTime(long ms) {
        reuseMs = ms;
    }

    /**
     * A response to this url that may still be reused, or null.
     */
    public r o() {
        if (reuseMs <= 0) {
            return null;
        }
        r response = reusable.get(url);
        return response != null && response.reuseUntil > System.currentTimeMillis() ? response : null;
    }

    /**
     * Keeps a fresh response for reuse, if this request allows it.
     */
    void keep(r response) {
        if (reuseMs > 0 && response.reuseUntil == 0) {
            response.reuseUntil = System.currentTimeMillis() + reuseMs;
            reusable.put(url, response);
        }
    }

    /**
     * Reads the response body into bytes.
     */
    public byte[] a(HttpResponse response, z queue) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return new byte[0];
        }
        InputStream in = entity.getContent();
        try {
            return com.android.volley.impl.b.a(in);
        } finally {
            in.close();
        }
    }

    /**
     * Parses a network response into the result.
     */
    protected abstract y<T> a(r response);
}
