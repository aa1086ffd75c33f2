package com.android.volley.impl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.error.VolleyError;
import com.android.volley.request.ImageRequest;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
    /**
     * HTTP request queue.
     */
    private final RequestQueue requestQueue;

    /**
     * Amount of time to wait after first response arrives before delivering all responses.
     */
    private int batchDelayMs = 100;

    /**
     * The cache implementation to be used as an L1 cache before calling into volley.
     */
    private final ImageCache imageCache;

    /**
     * HashMap of Cache keys -> BatchedImageRequest used to track in-flight requests so
     * that we can coalesce multiple requests to the same URL into a single network request.
     */
    final HashMap<String, BatchedImageRequest> inFlightRequests =
            new HashMap<String, BatchedImageRequest>();

    /**
     * HashMap of pending requests to listeners
     */
    final HashMap<String, BatchedImageRequest> batchedResponses =
            new HashMap<String, BatchedImageRequest>();

    /**
     * Handler to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runnable for in-flight response delivery.
     */
    Runnable batchRunnable;


    public ImageLoader(RequestQueue requestQueue, ImageCache imageCache) {
        this.requestQueue = requestQueue;
        this.imageCache = imageCache;
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    void deliverBitmap(String cacheKey, Bitmap bitmap) {
        if (null != imageCache) {
            imageCache.putBitmap(cacheKey, bitmap);
        }
        BatchedImageRequest batchedRequest = inFlightRequests.remove(cacheKey);
        if (null != batchedRequest) {
            batchedRequest.bitmap = bitmap;
            batchResponse(cacheKey, batchedRequest);
        }
    }

    void deliverRequestError(String cacheKey, VolleyError error) {
        BatchedImageRequest batchedRequest = inFlightRequests.remove(cacheKey);
        if (batchedRequest != null) {
            batchedRequest.setError(error);
            batchResponse(cacheKey, batchedRequest);
        }
    }

    private void batchResponse(String cacheKey, BatchedImageRequest request) {
        this.batchedResponses.put(cacheKey, request);
        if (null == batchRunnable) {
            batchRunnable = new BatchResponseRunnable(this);
            mainHandler.postDelayed(batchRunnable, batchDelayMs);
        }
    }

    /**
     * Creates a cache key for use with the L1 cache.
     *
     * @param url       The URL of the request.
     * @param maxWidth  The max-width of the output.
     * @param maxHeight The max-height of the output.
     */
    public static String getCacheKey(String url, int maxWidth, int maxHeight) {
        return "#W" + maxWidth + "#H" + maxHeight + Uri.encode(url);
    }

    protected ImageRequest makeImageRequest(String requestUrl, int maxWidth, int maxHeight) {
        return new ImageRequest(requestUrl, maxWidth, maxHeight);
    }

    public ImageContainer get(String requestUrl, ImageListener imageListener,
                             int maxWidth, int maxHeight) {
        // only fulfill requests that were initiated from the main thread.
        checkMainThread();

        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight);

        // Try to look up the request in the cache of remote images.
        Bitmap cachedBitmap = null;
        if (null != imageCache) {
            cachedBitmap = imageCache.getBitmap(cacheKey);
            if (null != cachedBitmap) {
                ImageContainer imageContainer =
                        new ImageContainer(this, cachedBitmap, requestUrl, null, null);
                imageListener.onResponse(imageContainer, true);
                return imageContainer;
            }
        }

        // The bitmap did not exist in the cache, fetch it!
        ImageContainer imageContainer =
                new ImageContainer(this, null, requestUrl, cacheKey, imageListener);

        // Update the caller to let them know that they should use the default bitmap.
        imageListener.onResponse(imageContainer, true);

        // Check to see if a request is already in-flight.
        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (null != request) {
            // If it is, add this request to the list of listeners.
            request.addContainer(imageContainer);
        } else {
            // The request is not already in flight. Send the new request to the network.
            final ImageRequest newRequest =
                    makeImageRequest(requestUrl, maxWidth, maxHeight);
            newRequest.setReuseTime(TimeUnit.DAYS, 30);
            newRequest.setListener(new ImageResponseListener(this, cacheKey));
            requestQueue.add(newRequest);
            inFlightRequests.put(cacheKey, new BatchedImageRequest(this, newRequest, imageContainer));
        }
        return imageContainer;
    }

}
