package com.android.volley.impl;

import android.graphics.Bitmap;

import com.android.volley.s;

import java.util.LinkedList;

class BatchedImageRequest {
	
	final ImageLoader loader;
	/**
	 * The request being tracked
	 */
	private final s<?> request;

	/**
	 * The result of the request being tracked by this item
	 */
	Bitmap bitmap;

	/**
	 * Error if one occurred for this response
	 */
	private com.android.volley.c.g error;

	/**
	 * List of all of the active ImageContainers that are interested in the request
	 */
	final LinkedList<i> containers;

	/**
	 * Constructs a new BatchedImageRequest object
	 * 
	 * @param loader
	 *            The loader that owns this request
	 * @param request
	 *            The request being tracked
	 * @param container
	 *            The ImageContainer of the person who initiated the request
	 */
	public BatchedImageRequest(ImageLoader loader, s<?> request,
			i container) {
		this.loader = loader;
		containers = new LinkedList<i>();
		this.request = request;
		containers.add(container);
	}

	/**
	 * Gets the error of the request if one exists
	 * 
	 * @return error triggered by request (or null if none exists)
	 */
	public com.android.volley.c.g getError() {
		return error;
	}

	/**
	 * Sets the error of the request
	 * 
	 * @param error
	 *            The error triggered by the request
	 */
	public void setError(com.android.volley.c.g error) {
		this.error = error;
	}

	/**
	 * Adds another ImageContainer to the list of those interested in the results
	 * of the request.
	 */
	public void addContainer(i container) {
		containers.add(container);
	}

	/**
	 * Detatches the bitmap container from the request and cancels the request if no one is
	 * left listening.
	 * 
	 * @param container
	 *            The container to remove from the list
	 * @return True if the request was canceled, false otherwise.
	 */
	public boolean removeContainer(i container) {
		containers.remove(container);
		if (containers.size() == 0) {
			request.g();
			return true;
		}
		return false;
	}
}
