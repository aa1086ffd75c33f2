/*
 * Runs requests on worker threads and brings their results back to the main thread. add records a
 * request in the current set and hands a RequestWorker to a pool of four daemon threads. The
 * worker's result comes back through deliver, which posts a ResponseDelivery to the main looper,
 * and that delivery removes the request from the set. cancelAll only sets a flag, which the worker
 * checks before it starts and the delivery checks before the listener runs. The constructor
 * registers the queue with the network so that retries and cancellations are reported back to it.
 */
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
public class RequestQueue implements RequestTracker, ThreadFactory {
    /**
     * At most four requests run at once, and any further ones wait in the executor's queue.
     */
    private static final int WORKER_COUNT = 4;

    /**
     * Package-private so that RequestWorker can call performRequest on it.
     */
    final Network network;

    /**
     * Requests added and not yet delivered or dropped.
     */
    private final Set<Request<?>> current = new HashSet<Request<?>>();

    /**
     * The queue acts as its own thread factory, so every worker is built by newThread below.
     */
    private final ExecutorService workers = Executors.newFixedThreadPool(WORKER_COUNT, this);

    /**
     * Bound to the main looper, so listeners run on the main thread whichever thread built the
     * queue or ran the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(Network network) {
        this.network = network;
        network.setTracker(this);
    }

    /**
     * Adds a request to the queue.
     */
    public <T> Request<T> add(Request<T> request) {
        // The request, the main thread and the workers all touch the set, so every access locks on
        // it. The request is added before it is executed, so cancelAll can reach it even before a
        // worker picks it up.
        synchronized (current) {
            current.add(request);
        }
        request.addMarker("add-to-queue");
        workers.execute(new RequestWorker<T>(this, request));
        return request;
    }

    /**
     * Cancels every queued request with this tag.
     */
    public void cancelAll(Object tag) {
        // The tag must be non-null because equals is called on it. This only sets the flag, and
        // the request leaves the set once its worker or delivery runs.
        synchronized (current) {
            for (Request<?> request : current) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    <T> void deliver(Request<T> request, Response<T> result) {
        // Called on a worker thread; posting moves the delivery and the listener call onto the
        // main thread.
        mainHandler.post(new ResponseDelivery<T>(this, request, result));
    }

    /**
     * Called from ResponseDelivery, or through onCanceled from a worker, to drop the request from
     * the set.
     */
    void finish(Request<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    @Override
    public void onRetry(Request<?> request) {
        if (VolleyLog.DEBUG) {
            VolleyLog.d("Sending again: %s", request.getUrl());
        }
    }

    @Override
    public void onCanceled(Request<?> request) {
        finish(request);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Daemon threads do not keep the process alive.
        Thread thread = new Thread(runnable, "request-worker");
        thread.setDaemon(true);
        return thread;
    }
}
