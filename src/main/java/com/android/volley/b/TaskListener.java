package com.android.volley.b;

import com.android.volley.o;

/**
 * Parses a task's response with its callback and hands the callback the result.
 */
class TaskListener<A, B> extends o<String> {
    private final b<A, B> callback;

    TaskListener(b<A, B> callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(String response) {
        callback.b(callback.a((A) response));
    }

    @Override
    public void a(com.android.volley.c.g error) {
        callback.a(error);
    }
}
