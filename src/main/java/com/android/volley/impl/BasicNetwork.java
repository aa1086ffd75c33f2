/*
 * Runs a request through an HTTP stack and turns a 2xx reply into a NetworkResponse with merged
 * headers and a charset. performRequest first returns any reusable response the request already
 * holds. Otherwise it loops until the request is cancelled, and timeouts go through attemptRetry,
 * which either consumes one retry or rethrows the policy's VolleyError. setTracker must be called
 * before performRequest, because the retry and cancel paths call the tracker directly.
 */
package com.android.volley.impl;

import android.os.SystemClock;

import com.android.volley.HttpHeaderParser;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestTracker;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.error.NetworkError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.http.HttpStack;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * A network that performs requests through an HTTP stack.
 */
public class BasicNetwork implements Network {
    protected static final boolean DEBUG = VolleyLog.DEBUG;
    /**
     * Requests that take longer than this many milliseconds are logged.
     */
    private static int slowRequestThresholdMs = 3000;

    /**
     * Default pool buffer size used by the two shorter constructors.
     */
    private static int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Charset used when the response does not name one.
     */
    private final String defaultEncoding;
    /**
     * volley http stack
     */
    private final HttpStack httpStack;

    private RequestTracker tracker;

    public BasicNetwork(HttpStack httpStack) {
        // Delegates with UTF-8 as the fallback charset and the 4096-byte default buffer size.
        this(httpStack, "UTF-8");
    }

    public BasicNetwork(HttpStack httpStack, int defaultBufferSize, String defaultEncoding) {
        // The buffer size goes to ByteArrayPool through a static call and is not stored on this
        // instance.
        ByteArrayPool.setBufferSize(defaultBufferSize);
        this.defaultEncoding = defaultEncoding;
        this.httpStack = httpStack;
    }

    public BasicNetwork(HttpStack httpStack, String defaultEncoding) {
        this(httpStack, DEFAULT_BUFFER_SIZE, defaultEncoding);
    }

    private String getResponseCharset(HttpResponse response) {
        String charset = HttpHeaderParser.parseCharset(response);
        // A charset named by the response wins; otherwise the constructor's default encoding is
        // used.
        return charset == null ? defaultEncoding : charset;
    }

    /**
     * Converts Headers[] to Map<String, String>.
     */
    private static Map<String, String> parseHeaders(Header[] headers) {
        Map<String, String> result = new HashMap<String, String>();
        for (Header header : headers) {
            String key = header.getName();
            String value = header.getValue();
            // Repeated header names are joined with ";", so two Set-Cookie headers "a=1" and "b=2"
            // give "a=1;b=2". Names are matched case-sensitively by the HashMap.
            if (result.containsKey(key)) {
                value = result.get(key) + ";" + value;
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * Logs requests that took over slowRequestThresholdMs to complete.
     */
    private void logSlowRequest(long requestLifetime, Request<?> request,
                                byte[] responseContents, StatusLine statusLine) {
        // With DEBUG on, every response is logged; otherwise only those over 3000 ms. The lifetime
        // is counted from before the first attempt, so it includes time spent on retries.
        if (DEBUG || requestLifetime > slowRequestThresholdMs) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], "
                            + "[rc=%d], [retryCount=%s]", request, requestLifetime,
                    responseContents != null ? responseContents.length : "null",
                    statusLine.getStatusCode(), request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    private void attemptRetry(String tag, Request<?> request, VolleyError exception) throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // Read before retry() so the marker reports the timeout of the attempt that just failed.
        int oldTimeout = request.getTimeoutMs();
        try {
            // If the policy has no retries left, it throws; the give-up marker is added and the
            // error ends performRequest.
            retryPolicy.retry(exception);
        } catch (VolleyError e) {
            request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", tag,
                    oldTimeout));
            throw e;
        }
        request.addMarker(String.format("%s-retry [timeout=%s]", tag, oldTimeout));
        tracker.onRetry(request);
    }

    /**
     * Performs the actual http request.
     */
    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // A reusable response skips the network entirely and is returned as is.
        NetworkResponse cachedResponse = request.getReusableResponse();
        if (null == cachedResponse) {
            long requestStart = SystemClock.elapsedRealtime();
            // Each pass is one attempt; the loop repeats only after attemptRetry returns normally,
            // and it stops at the next check once the request is cancelled.
            while (!request.isCanceled()) {
                HttpResponse httpResponse = null;
                try {
                    request.addAttemptMarker();
                    httpResponse = httpStack.performRequest(request);
                    StatusLine statusLine = httpResponse.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    // A status outside 200–299 is thrown as an IOException so that the IOException
                    // handler below reports it as a ServerError, since httpResponse is already
                    // set.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    // parse response headers
                    Map<String, String> responseHeaders = parseHeaders(httpResponse.getAllHeaders());
                    byte[] responseContent = request.readResponseBody(httpResponse, tracker);
                    long lifeRequestTime = SystemClock.elapsedRealtime() - requestStart;
                    logSlowRequest(lifeRequestTime, request, responseContent, statusLine);
                    return new NetworkResponse(statusCode, responseContent, responseHeaders, getResponseCharset(httpResponse));
                } catch (SocketTimeoutException e) {
                    attemptRetry("socket", request, new TimeoutError());
                } catch (ConnectTimeoutException e) {
                    attemptRetry("connection", request, new TimeoutError());
                } catch (MalformedURLException e) {
                    throw new RuntimeException("Bad URL " + request.getUrl(), e);
                } catch (IOException e) {
                    // Any IOException raised after a response arrived, including one from reading
                    // the body, becomes a ServerError; one raised before any response becomes a
                    // NetworkError without retry.
                    if (null != httpResponse) {
                        VolleyLog.e("Unexpected response code %d for %s", httpResponse.getStatusLine().getStatusCode(), request.getUrl());
                        throw new ServerError(cachedResponse);
                    } else {
                        throw new NetworkError(e);
                    }
                }
            }
            // A cancelled request is reported to the tracker, finished with a discard marker and
            // surfaced as a ServerError.
            tracker.onCanceled(request);
            request.finish("perform-discard-cancelled");
            throw new ServerError(cachedResponse);
        }
        return cachedResponse;
    }

    @Override
    public void setTracker(RequestTracker tracker) {
        this.tracker = tracker;
    }


}
