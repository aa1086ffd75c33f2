package com.android.volley.impl;

import android.graphics.Bitmap;

/**
 * A cache of decoded images.
 */
public interface ImageCache {

    Bitmap getBitmap(String key);

    void putBitmap(String key, Bitmap bitmap);
}
