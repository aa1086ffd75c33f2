package com.android.volley.impl;

/**
 * Hears what becomes of an image load.
 */
public interface j {

    void a(com.android.volley.c.g error);

    /**
     * @param isImmediate true when called from within ImageLoader.get
     */
    void a(i container, boolean isImmediate);
}
