package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The server gave a bad response, or none.
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response == null ? "No response" : "Bad response, status " + response.statusCode);
    }
}
