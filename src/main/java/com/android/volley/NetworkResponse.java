package com.android.volley;

import java.util.Map;

/**
 * A response as it came from the network.
 */
public class NetworkResponse {
    /**
     * HTTP status code.
     */
    public final int statusCode;
    /**
     * Response body.
     */
    public final byte[] data;
    /**
     * Response headers.
     */
    public final Map<String, String> headers;
    /**
     * Charset the body is encoded in.
     */
    public final String charset;

    /**
     * Time (System.currentTimeMillis) until which this response may be reused; 0 if never.
     */
    long reuseUntil;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, String charset) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.charset = charset;
    }
}
