package com.android.volley.task;

import com.android.volley.RequestQueue;
import com.android.volley.impl.ImageLoader;
import com.android.volley.impl.LruImageCache;

/**
 * Sends tasks through a request queue, and gives the image loader over the same queue.
 */
public class TaskSender {
    private final RequestQueue queue;
    private ImageLoader imageLoader;

    public TaskSender(RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * Joins the task to the callback, builds its request and queues it.
     */
    public <A, B> void send(Task<A, B> task, TaskCallback<A, B> callback) {
        task.callback = callback;
        queue.add(task.buildRequest());
    }

    /**
     * Cancels the queued requests with this tag.
     */
    public void cancelAll(String tag) {
        queue.cancelAll(tag);
    }

    /**
     * The image loader over this queue, with an in-memory cache; main thread only.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(queue, new LruImageCache());
        }
        return imageLoader;
    }
}
