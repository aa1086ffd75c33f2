package com.android.volley.task;

import com.android.volley.RequestQueue;
import com.android.volley.http.UrlConnectionStack;
import com.android.volley.impl.BasicNetwork;

/**
 * One request queue over the network, and the sender that uses it.
 */
public class RequestChannel {
    private final TaskSender sender = new TaskSender(new RequestQueue(new BasicNetwork(new UrlConnectionStack())));

    public TaskSender getSender() {
        return sender;
    }
}
