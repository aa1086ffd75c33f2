package com.android.volley.impl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.v;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
    /**
     * HTTP request queue.
     */
    private final v requestQueue;

    /**
     * Amount of time to wait after first response arrives before delivering all responses.
     */
    private int batchDelayMs = 100;

    /**
     * The cache implementation to be used as an L1 cache before calling into volley.
     */
    private final h imageCache;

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


    public ImageLoader(v requestQueue, h imageCache) {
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
            imageCache.b(cacheKey, bitmap);
        }
        BatchedImageRequest batchedRequest = inFlightRequests.remove(cacheKey);
        if (null != batchedRequest) {
            batchedRequest.bitmap = bitmap;
            deliverError(cacheKey, batchedRequest);
        }
    }

    void deliverRequestError(String cacheKey, com.android.volley.c.g error) {
        BatchedImageRequest batchedRequest = inFlightRequests.remove(cacheKey);
        if (batchedRequest != null) {
            batchedRequest.setError(error);
            deliverError(cacheKey, batchedRequest);
        }
    }

    private void deliverError(String cacheKey, BatchedImageRequest request) {
        this.batchedResponses.put(cacheKey, request);
        if (null == batchRunnable) {
            batchRunnable = new f(this);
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

    protected com.android.volley.e.a_2 makeImageRequest(String requestUrl, int maxWidth, int maxHeight) {
        return new com.android.volley.e.a_2(requestUrl, maxWidth, maxHeight);
    }

    public i get(String requestUrl, j imageListener,
                             int maxWidth, int maxHeight) {
        // only fulfill requests that were initiated from the main thread.
        checkMainThread();

        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight);

        // Try to look up the request in the cache of remote images.
        Bitmap cachedBitmap = null;
        if (null != imageCache) {
            cachedBitmap = imageCache.a(cacheKey);
            if (null != cachedBitmap) {
                i imageContainer =
                        new i(this, cachedBitmap, requestUrl, null, null);
                imageListener.a(imageContainer, true);
                return imageContainer;
            }
        }

        // The bitmap did not exist in the cache, fetch it!
        i imageContainer =
                new i(this, null, requestUrl, cacheKey, imageListener);

        // Update the caller to let them know that they should use the default bitmap.
        imageListener.a(imageContainer, true);

        // Check to see if a request is already in-flight.
        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (null != request) {
            // If it is, add this request to the list of listeners.
            request.addContainer(imageContainer);
        } else {
            // The request is not already in flight. Send the new request to the network.
            final com.android.volley.e.a_2 newRequest =
                    makeImageRequest(requestUrl, maxWidth, maxHeight);
            newRequest.a(TimeUnit.DAYS, 30);
            newRequest.a(new ImageResponseListener(this, cacheKey));
            requestQueue.a(newRequest);
            inFlightRequests.put(cacheKey, new BatchedImageRequest(this, newRequest, imageContainer));
        }
        return imageContainer;
    }

}
