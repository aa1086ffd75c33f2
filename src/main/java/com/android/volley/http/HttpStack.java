/*
 * Turns one request into an Apache HttpResponse, throwing IOException when the exchange fails.
 */
package com.android.volley.http;

import java.io.IOException;

import com.android.volley.Request;

import org.apache.http.HttpResponse;

/**
 * Sends a request over HTTP.
 */
public interface HttpStack {

    HttpResponse performRequest(Request<?> request) throws IOException;
}
