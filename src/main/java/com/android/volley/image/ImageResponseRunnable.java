/*
 * Defers an image response to a later pass of the view's message queue by replaying it on the
 * stored listener with isImmediate set to false.
 */
package com.android.volley.image;

import com.android.volley.impl.ImageContainer;

class ImageResponseRunnable implements Runnable {

    final NetworkImageListener listener;

    private final ImageContainer container;

    ImageResponseRunnable(NetworkImageListener listener,
                                   ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        listener.onResponse(container, false);
    }
}
