package com.android.volley.impl;

import com.android.volley.error.VolleyError;

/**
 * Hears what becomes of an image load.
 */
public interface ImageListener {

    void onErrorResponse(VolleyError error);

    /**
     * @param isImmediate true when called from within ImageLoader.get
     */
    void onResponse(ImageContainer container, boolean isImmediate);
}
