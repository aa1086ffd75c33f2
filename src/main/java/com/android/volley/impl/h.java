package com.android.volley.impl;

import android.graphics.Bitmap;

/**
 * A cache of decoded images.
 */
public interface h {

    Bitmap a(String key);

    void b(String key, Bitmap bitmap);
}
