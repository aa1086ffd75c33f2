package com.android.volley.b;

import com.android.volley.o;
import com.android.volley.s;

/**
 * A forum request task: builds its request, whose response goes to the task's callback.
 */
public abstract class c<A, B> {
    /**
     * Set by m.a before the request is built.
     */
    b<A, B> callback;

    public abstract s<String> a();

    /**
     * The listener to build the request with; it hands the response to the callback.
     */
    public o<String> b() {
        return new TaskListener<A, B>(callback);
    }
}
