package com.android.volley.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory image cache holding up to an eighth of the heap, least recently used out first.
 */
public class LruImageCache extends LruCache<String, Bitmap> implements ImageCache {

    public LruImageCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }
}
