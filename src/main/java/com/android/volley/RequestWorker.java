/*
 * Runs one request on a worker thread. A request cancelled before it starts is dropped from the
 * queue and nothing is delivered. Otherwise every outcome is delivered, whether a parsed result, a
 * VolleyError or any RuntimeException wrapped in one. That delivery is what later removes the
 * request from the queue.
 */
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Runs one request through the network on a worker thread and hands on its result.
 */
class RequestWorker<T> implements Runnable {
    private final RequestQueue queue;
    private final Request<T> request;

    RequestWorker(RequestQueue queue, Request<T> request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void run() {
        if (request.isCanceled()) {
            queue.onCanceled(request);
            request.finish("canceled-before-start");
            return;
        }
        Response<T> result;
        try {
            NetworkResponse response = queue.network.performRequest(request);
            // The raw response is offered for reuse before parsing, so it is kept even if parsing
            // then fails.
            request.keep(response);
            result = request.parseNetworkResponse(response);
        } catch (VolleyError e) {
            result = Response.error(e);
        } catch (RuntimeException e) {
            result = Response.error(new VolleyError(e));
        }
        queue.deliver(request, result);
    }
}
