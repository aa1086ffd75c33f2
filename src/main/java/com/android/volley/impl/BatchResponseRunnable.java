/*
 * Posted once per batch of finished image loads. It walks every request waiting in the loader's
 * batched responses and calls each of its containers, then empties the map and clears the loader's
 * pending runnable so the next batch starts fresh.
 */
package com.android.volley.impl;

/**
 * Hands each batched bitmap, or error, to every container waiting for it.
 */
class BatchResponseRunnable implements Runnable {
    final ImageLoader loader;

    BatchResponseRunnable(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (BatchedImageRequest request : loader.batchedResponses.values()) {
            for (ImageContainer container : request.containers) {
                // A container without a listener has nothing to hear, so it is skipped.
                if (container.listener == null) {
                    continue;
                }
                if (request.getError() == null) {
                    // The bitmap is set before the call so getBitmap works inside the listener,
                    // and isImmediate is false because this runs after ImageLoader.get has
                    // returned.
                    container.bitmap = request.bitmap;
                    container.listener.onResponse(container, false);
                } else {
                    container.listener.onErrorResponse(request.getError());
                }
            }
        }
        // Both are reset only after every container has been called.
        loader.batchedResponses.clear();
        loader.batchRunnable = null;
    }
}
