package com.android.volley.f;

import com.android.volley.s;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Sends a request over HTTP.
 */
public interface c {

    HttpResponse a(s<?> request) throws IOException;
}
