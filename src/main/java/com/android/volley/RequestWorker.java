package com.android.volley;

/**
 * Runs one request through the network on a worker thread and hands on its result.
 */
class RequestWorker<T> implements Runnable {
    private final v queue;
    private final s<T> request;

    RequestWorker(v queue, s<T> request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void run() {
        if (request.h()) {
            queue.b(request);
            request.b("canceled-before-start");
            return;
        }
        y<T> result;
        try {
            r response = queue.network.a(request);
            request.keep(response);
            result = request.a(response);
        } catch (com.android.volley.c.g e) {
            result = y.b(e);
        } catch (RuntimeException e) {
            result = y.b(new com.android.volley.c.g(e));
        }
        queue.deliver(request, result);
    }
}
