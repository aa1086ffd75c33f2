package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The request queue: worker threads run requests through the network and the results reach
 * the listeners on the main thread.
 */
public class v implements z, ThreadFactory {
    private static final int WORKER_COUNT = 4;

    final p network;

    /**
     * Requests added and not yet delivered or dropped.
     */
    private final Set<s<?>> current = new HashSet<s<?>>();

    private final ExecutorService workers = Executors.newFixedThreadPool(WORKER_COUNT, this);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public v(p network) {
        this.network = network;
        network.a(this);
    }

    /**
     * Adds a request to the queue.
     */
    public <T> s<T> a(s<T> request) {
        synchronized (current) {
            current.add(request);
        }
        request.a("add-to-queue");
        workers.execute(new RequestWorker<T>(this, request));
        return request;
    }

    /**
     * Cancels every queued request with this tag.
     */
    public void cancelAll(Object tag) {
        synchronized (current) {
            for (s<?> request : current) {
                if (tag.equals(request.getTag())) {
                    request.g();
                }
            }
        }
    }

    <T> void deliver(s<T> request, y<T> result) {
        mainHandler.post(new ResponseDelivery<T>(this, request, result));
    }

    void finish(s<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    @Override
    public void f(s<?> request) {
        if (ac.b) {
            ac.b("Sending again: %s", request.c());
        }
    }

    @Override
    public void b(s<?> request) {
        finish(request);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "request-worker");
        thread.setDaemon(true);
        return thread;
    }
}
