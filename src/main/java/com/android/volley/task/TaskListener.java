package com.android.volley.task;

import com.android.volley.ResponseListener;
import com.android.volley.error.VolleyError;

/**
 * Parses a task's response with its callback and hands the callback the result.
 */
class TaskListener<A, B> extends ResponseListener<String> {
    private final TaskCallback<A, B> callback;

    TaskListener(TaskCallback<A, B> callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        callback.onResult(callback.parse((A) response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
