package com.android.volley.b;

import com.android.volley.impl.ImageLoader;
import com.android.volley.impl.LruImageCache;
import com.android.volley.v;

/**
 * Sends tasks through a request queue, and gives the image loader over the same queue.
 */
public class m {
    private final v queue;
    private ImageLoader imageLoader;

    public m(v queue) {
        this.queue = queue;
    }

    /**
     * Joins the task to the callback, builds its request and queues it.
     */
    public <A, B> void a(c<A, B> task, b<A, B> callback) {
        task.callback = callback;
        queue.a(task.a());
    }

    /**
     * Cancels the queued requests with this tag.
     */
    public void a(String tag) {
        queue.cancelAll(tag);
    }

    /**
     * The image loader over this queue, with an in-memory cache; main thread only.
     */
    public ImageLoader a() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(queue, new LruImageCache());
        }
        return imageLoader;
    }
}
