package com.android.volley.image;

import com.android.volley.impl.i;
import com.android.volley.impl.j;

class NetworkImageListener implements j {
	/**
	 * View that displays the loaded image.
	 */
	final NetworkImageView imageView;

	/**
	 * Whether an immediate response is posted to the view instead of being
	 * applied at once.
	 */
	private final boolean allowAnimation;

	NetworkImageListener(NetworkImageView imageView,
			boolean allowAnimation) {
		this.imageView = imageView;
		this.allowAnimation = allowAnimation;
	}

	@Override
	public void a(com.android.volley.c.g error) {
		// If there is a fallback image, set it
		if (imageView.c != 0) {
			imageView.setImageResource(imageView.c);
		}
	}

	@Override
	public void a(i container,
			boolean isImmediate) {
		if (isImmediate && allowAnimation) {
			// Post the runnable rather than calling it immediately to avoid
			// scenarios where the response is returned really fast and the
			// view is in the process of laying out and hasn't finished doing
			// layout yet.
			imageView.post(new ImageResponseRunnable(
					this, container));
			return;
		}

		if (container.b() != null) {
			imageView.a(container.b(), imageView.g);
			// call success listener, if set.
			if (imageView.f != null) {
				imageView.f.a(container.b());
			}
		} else {
			imageView.a();
		}
	}
}
