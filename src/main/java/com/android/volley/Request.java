package com.android.volley;

import android.os.SystemClock;
import android.util.LruCache;

import com.android.volley.impl.ByteArrayPool;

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
public abstract class Request<T> {
    /**
     * Responses that may still be reused, by url.
     */
    private static final LruCache<String, NetworkResponse> reusable = new LruCache<String, NetworkResponse>(16);

    private final int method;
    private final String url;
    protected ResponseListener<T> listener;
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final RetryPolicy retryPolicy = new RetryPolicy();
    private final long createdAt = SystemClock.elapsedRealtime();
    private Object tag;
    private volatile boolean canceled;
    private long reuseMs;

    /**
     * @param method 0 GET, 1 POST
     */
    public Request(int method, String url, ResponseListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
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
    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * Sets the tag that the request can be cancelled by.
     */
    public Request<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public ResponseListener<T> getListener() {
        return listener;
    }

    /**
     * Cancels the request: its listener hears nothing more.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * The current timeout in milliseconds.
     */
    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    /**
     * Marks the request's progress in the log.
     */
    public void addMarker(String marker) {
        if (VolleyLog.DEBUG) {
            VolleyLog.d("%s: %s", marker, url);
        }
    }

    /**
     * Marks the request as finished.
     */
    public void finish(String marker) {
        addMarker(marker);
        if (VolleyLog.DEBUG) {
            VolleyLog.d("%d ms: %s", SystemClock.elapsedRealtime() - createdAt, url);
        }
    }

    /**
     * Called before each attempt.
     */
    public void addAttemptMarker() {
        addMarker("attempt-" + (retryPolicy.getCurrentRetryCount() + 1));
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
    public NetworkResponse getReusableResponse() {
        if (reuseMs <= 0) {
            return null;
        }
        NetworkResponse response = reusable.get(url);
        return response != null && response.reuseUntil > System.currentTimeMillis() ? response : null;
    }

    /**
     * Keeps a fresh response for reuse, if this request allows it.
     */
    void keep(NetworkResponse response) {
        if (reuseMs > 0 && response.reuseUntil == 0) {
            response.reuseUntil = System.currentTimeMillis() + reuseMs;
            reusable.put(url, response);
        }
    }

    /**
     * Reads the response body into bytes.
     */
    public byte[] readResponseBody(HttpResponse response, RequestTracker queue) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return new byte[0];
        }
        InputStream in = entity.getContent();
        try {
            return ByteArrayPool.readFully(in);
        } finally {
            in.close();
        }
    }

    /**
     * Parses a network response into the result.
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
