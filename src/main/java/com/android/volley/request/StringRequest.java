/*
 * Turns the response body into a String using the charset recorded on the response. It adds a GET
 * constructor and a way to set request headers.
 */
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ResponseListener;

import java.io.UnsupportedEncodingException;

/**
 * A request whose response body is read as a string.
 */
public class StringRequest extends Request<String> {

    /**
     * @param method 0 GET, 1 POST
     */
    public StringRequest(int method, String url, ResponseListener<String> listener) {
        super(method, url, listener);
    }

    public StringRequest(String url, ResponseListener<String> listener) {
        // Method 0, a GET.
        this(0, url, listener);
    }

    /**
     * Adds a request header.
     */
    public void addHeader(String name, String value) {
        // These go into the request's header map, which UrlConnectionStack sends, skipping null
        // values.
        getHeaders().put(name, value);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, response.charset));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is not supported, the body is decoded with the platform's
            // default charset instead of failing the request.
            return Response.success(new String(response.data));
        }
    }
}
