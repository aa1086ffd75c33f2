/*
 * Runs on the main thread. It first removes the request from the queue, then drops it if it was
 * cancelled, and otherwise hands the result or the error to the listener.
 */
package com.android.volley;

/**
 * Hands a request's result or error to its listener on the main thread, unless it was cancelled.
 */
class ResponseDelivery<T> implements Runnable {
    private final RequestQueue queue;
    private final Request<T> request;
    private final Response<T> result;

    ResponseDelivery(RequestQueue queue, Request<T> request, Response<T> result) {
        this.queue = queue;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        // Removing the request first means it leaves the queue even if it was cancelled or the
        // listener throws.
        queue.finish(request);
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        ResponseListener<T> listener = request.getListener();
        // A request may have no listener, as an ImageRequest does until setListener is called.
        if (listener != null) {
            if (result.error == null) {
                listener.onResponse(result.result);
            } else {
                listener.onErrorResponse(result.error);
            }
        }
        request.finish("done");
    }
}
