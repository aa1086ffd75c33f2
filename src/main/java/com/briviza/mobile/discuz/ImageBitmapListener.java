package com.briviza.mobile.discuz;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.ResponseListener;

class ImageBitmapListener extends ResponseListener<Bitmap> {
	final ImageActivity ImageBitmapListener;
	ImageBitmapListener(ImageActivity activity) {
		ImageBitmapListener = activity;
	}
	/**
	 * Stores the delivered bitmap on the activity, null included, and then hides the progress
	 * view.
	 */
	@Override
	public void onResponse(Bitmap response) {
		ImageBitmapListener.image = response;
		ImageBitmapListener.progressView.setVisibility(View.GONE);
	}
}
