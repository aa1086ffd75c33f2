/*
 * Receives a loaded Bitmap, stores it in the activity's image field and hides its progress view;
 * nothing here draws the bitmap.
 */
package com.briviza.mobile.discuz;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.ResponseListener;

class ImageBitmapListener extends ResponseListener<Bitmap> {
	final ImageActivity activity;
	ImageBitmapListener(ImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Bitmap response) {
		activity.image = response;
		activity.progressView.setVisibility(View.GONE);
	}
}
