package com.android.volley.task;

import com.android.volley.Request;
import com.android.volley.ResponseListener;

/**
 * A forum request task: builds its request, whose response goes to the task's callback.
 */
public abstract class Task<A, B> {
    /**
     * Set by TaskSender.send before the request is built.
     */
    TaskCallback<A, B> callback;

    public abstract Request<String> buildRequest();

    /**
     * The listener to build the request with; it hands the response to the callback.
     */
    public ResponseListener<String> createListener() {
        return new TaskListener<A, B>(callback);
    }
}
