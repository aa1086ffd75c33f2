package com.android.volley.impl;

import android.graphics.Bitmap;

/**
 * One caller's hold on an image load: the bitmap once it is there.
 */
public class ImageContainer {
    private final ImageLoader loader;
    Bitmap bitmap;
    private final String url;
    private final String cacheKey;
    final ImageListener listener;

    public ImageContainer(ImageLoader loader, Bitmap bitmap, String url, String cacheKey, ImageListener listener) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.url = url;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getRequestUrl() {
        return url;
    }

    /**
     * Stops this container hearing the load; the request is cancelled when no one is left.
     */
    public void cancelRequest() {
        if (listener == null) {
            return;
        }
        BatchedImageRequest request = loader.inFlightRequests.get(cacheKey);
        if (request != null) {
            if (request.removeContainer(this)) {
                loader.inFlightRequests.remove(cacheKey);
            }
        } else {
            request = loader.batchedResponses.get(cacheKey);
            if (request != null && request.removeContainer(this)) {
                loader.batchedResponses.remove(cacheKey);
            }
        }
    }
}
