/*
 * Routes a bitmap request's success or failure back to the image loader under the cache key it was
 * created with, so the loader can find the batch waiting on that key.
 */
package com.android.volley.impl;

import android.graphics.Bitmap;

import com.android.volley.ResponseListener;
import com.android.volley.error.VolleyError;

class ImageResponseListener extends ResponseListener<Bitmap> {

    final ImageLoader loader;
    private final String cacheKey;

    ImageResponseListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Bitmap response) {
        loader.deliverBitmap(cacheKey, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.deliverRequestError(cacheKey, error);
    }
}
