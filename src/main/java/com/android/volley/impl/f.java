package com.android.volley.impl;

/**
 * Hands each batched bitmap, or error, to every container waiting for it.
 */
class f implements Runnable {
    final ImageLoader loader;

    f(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (BatchedImageRequest request : loader.batchedResponses.values()) {
            for (i container : request.containers) {
                if (container.listener == null) {
                    continue;
                }
                if (request.getError() == null) {
                    container.bitmap = request.bitmap;
                    container.listener.a(container, false);
                } else {
                    container.listener.a(request.getError());
                }
            }
        }
        loader.batchedResponses.clear();
        loader.batchRunnable = null;
    }
}
