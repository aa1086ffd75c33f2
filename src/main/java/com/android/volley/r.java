package com.android.volley;

import java.util.Map;

/**
 * A response as it came from the network.
 */
public class r {
    /**
     * HTTP status code.
     */
    public final int a;
    /**
     * Response body.
     */
    public final byte[] b;
    /**
     * Response headers.
     */
    public final Map<String, String> c;
    /**
     * Charset the body is encoded in.
     */
    public final String d;

    /**
     * Time (System.currentTimeMillis) until which this response may be reused; 0 if never.
     */
    long reuseUntil;

    public r(int statusCode, byte[] data, Map<String, String> headers, String charset) {
        a = statusCode;
        b = data;
        c = headers;
        d = charset;
    }
}
