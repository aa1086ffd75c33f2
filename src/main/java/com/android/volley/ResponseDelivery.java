package com.android.volley;

/**
 * Hands a request's result or error to its listener on the main thread, unless it was cancelled.
 */
class ResponseDelivery<T> implements Runnable {
    private final v queue;
    private final s<T> request;
    private final y<T> result;

    ResponseDelivery(v queue, s<T> request, y<T> result) {
        this.queue = queue;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        queue.finish(request);
        if (request.h()) {
            request.b("canceled-at-delivery");
            return;
        }
        o<T> listener = request.getListener();
        if (listener != null) {
            if (result.b == null) {
                listener.a(result.a);
            } else {
                listener.a(result.b);
            }
        }
        request.b("done");
    }
}
