package com.android.volley.image;

import com.android.volley.error.VolleyError;
import com.android.volley.impl.ImageContainer;
import com.android.volley.impl.ImageListener;

class NetworkImageListener implements ImageListener {
	/**
	 * View that displays the loaded image.
	 */
	final NetworkImageView imageView;

	/**
	 * Whether the load started in a layout pass, so that an immediate response
	 * is posted to the view instead of being applied at once.
	 */
	private final boolean isInLayoutPass;

	NetworkImageListener(NetworkImageView imageView,
			boolean isInLayoutPass) {
		this.imageView = imageView;
		this.isInLayoutPass = isInLayoutPass;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// If there is a fallback image, set it
		if (imageView.errorImageId != 0) {
			imageView.setImageResource(imageView.errorImageId);
		}
	}

	@Override
	public void onResponse(ImageContainer container,
			boolean isImmediate) {
		if (isImmediate && isInLayoutPass) {
			// Post the runnable rather than calling it immediately to avoid
			// scenarios where the response is returned really fast and the
			// view is in the process of laying out and hasn't finished doing
			// layout yet.
			imageView.post(new ImageResponseRunnable(
					this, container));
			return;
		}

		if (container.getBitmap() != null) {
			imageView.showBitmap(container.getBitmap(), imageView.fadeIn);
			// call success listener, if set.
			if (imageView.bitmapListener != null) {
				imageView.bitmapListener.onResponse(container.getBitmap());
			}
		} else {
			imageView.showDefaultImage();
		}
	}
}
