package com.android.volley.impl;

import android.graphics.Bitmap;

import com.android.volley.o;

class ImageResponseListener extends o<Bitmap> {

    final ImageLoader loader;
    private final String cacheKey;

    ImageResponseListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void a(Bitmap response) {
        loader.deliverBitmap(cacheKey, response);
    }

    @Override
    public void a(com.android.volley.c.g error) {
        loader.deliverRequestError(cacheKey, error);
    }
}
