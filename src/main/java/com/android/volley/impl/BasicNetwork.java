package com.android.volley.impl;

import android.os.SystemClock;

import com.android.volley.aa;
import com.android.volley.ac;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.r;
import com.android.volley.s;
import com.android.volley.z;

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
public class BasicNetwork implements p {
    protected static final boolean DEBUG = ac.b;
    /**
     * Requests that take longer than this many milliseconds are logged.
     */
    private static int slowRequestThresholdMs = 3000;

    private static int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Charset used when the response does not name one.
     */
    private final String defaultEncoding;
    /**
     * volley http stack
     */
    private final com.android.volley.f.c httpStack;

    private z cache;

    public BasicNetwork(com.android.volley.f.c httpStack) {
        this(httpStack, "UTF-8");
    }

    public BasicNetwork(com.android.volley.f.c httpStack, int defaultBufferSize, String defaultEncoding) {
        b.a(defaultBufferSize);
        this.defaultEncoding = defaultEncoding;
        this.httpStack = httpStack;
    }

    public BasicNetwork(com.android.volley.f.c httpStack, String defaultEncoding) {
        this(httpStack, DEFAULT_BUFFER_SIZE, defaultEncoding);
    }

    private String getResponseBody(HttpResponse response) {
        String charset = n.a(response);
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
    private void logSlowRequest(long requestLifetime, s<?> request,
                                byte[] responseContents, StatusLine statusLine) {
        if (DEBUG || requestLifetime > slowRequestThresholdMs) {
            ac.b("HTTP response for request=<%s> [lifetime=%d], [size=%s], "
                            + "[rc=%d], [retryCount=%s]", request, requestLifetime,
                    responseContents != null ? responseContents.length : "null",
                    statusLine.getStatusCode(), request.s().b());
        }
    }

    private void attemptRetry(String tag, s<?> request, com.android.volley.c.g exception) throws com.android.volley.c.g {
        aa retryPolicy = request.s();
        int oldTimeout = request.r();
        try {
            retryPolicy.a(exception);
        } catch (com.android.volley.c.g e) {
            request.a(String.format("%s-timeout-giveup [timeout=%s]", tag,
                    oldTimeout));
            throw e;
        }
        request.a(String.format("%s-retry [timeout=%s]", tag, oldTimeout));
        cache.f(request);
    }

    /**
     * Performs the actual http request.
     */
    @Override
    public r a(s<?> request) throws com.android.volley.c.g {
        r cachedResponse = request.o();
        if (null == cachedResponse) {
            long requestStart = SystemClock.elapsedRealtime();
            while (!request.h()) {
                HttpResponse httpResponse = null;
                try {
                    request.n();
                    httpResponse = httpStack.a(request);
                    StatusLine statusLine = httpResponse.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    // parse response headers
                    Map<String, String> responseHeaders = parseHeaders(httpResponse.getAllHeaders());
                    byte[] responseContent = request.a(httpResponse, cache);
                    long lifeRequestTime = SystemClock.elapsedRealtime() - requestStart;
                    logSlowRequest(lifeRequestTime, request, responseContent, statusLine);
                    return new r(statusCode, responseContent, responseHeaders, getResponseBody(httpResponse));
                } catch (SocketTimeoutException e) {
                    attemptRetry("socket", request, new com.android.volley.c.f());
                } catch (ConnectTimeoutException e) {
                    attemptRetry("connection", request, new com.android.volley.c.f());
                } catch (MalformedURLException e) {
                    throw new RuntimeException("Bad URL " + request.c(), e);
                } catch (IOException e) {
                    if (null != httpResponse) {
                        ac.c("Unexpected response code %d for %s", httpResponse.getStatusLine().getStatusCode(), request.c());
                        throw new com.android.volley.c.b(cachedResponse);
                    } else {
                        throw new com.android.volley.c.c(e);
                    }
                }
            }
            cache.b(request);
            request.b("perform-discard-cancelled");
            throw new com.android.volley.c.b(cachedResponse);
        }
        return cachedResponse;
    }

    @Override
    public void a(z newCache) {
        this.cache = newCache;
    }


}
