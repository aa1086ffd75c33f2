package com.android.volley.image;

import com.android.volley.impl.i;

class ImageResponseRunnable implements Runnable {

    final NetworkImageListener listener;

    private final i container;

    ImageResponseRunnable(NetworkImageListener listener,
                                   i container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        listener.a(container, false);
    }
}
