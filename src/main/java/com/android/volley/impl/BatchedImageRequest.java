package com.android.volley.impl;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.error.VolleyError;

import java.util.LinkedList;

class BatchedImageRequest {
	
	final ImageLoader loader;
	/**
	 * The request being tracked
	 */
	private final Request<?> request;

	/**
	 * The result of the request being tracked by this item
	 */
	Bitmap bitmap;

	/**
	 * Error if one occurred for this response
	 */
	private VolleyError error;

	/**
	 * List of all of the active ImageContainers that are interested in the request
	 */
	final LinkedList<ImageContainer> containers;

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
	public BatchedImageRequest(ImageLoader loader, Request<?> request,
			ImageContainer container) {
		this.loader = loader;
		containers = new LinkedList<ImageContainer>();
		this.request = request;
		containers.add(container);
	}

	/**
	 * Gets the error of the request if one exists
	 * 
	 * @return error triggered by request (or null if none exists)
	 */
	public VolleyError getError() {
		return error;
	}

	/**
	 * Sets the error of the request
	 * 
	 * @param error
	 *            The error triggered by the request
	 */
	public void setError(VolleyError error) {
		this.error = error;
	}

	/**
	 * Adds another ImageContainer to the list of those interested in the results
	 * of the request.
	 */
	public void addContainer(ImageContainer container) {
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
	public boolean removeContainer(ImageContainer container) {
		containers.remove(container);
		if (containers.size() == 0) {
			request.cancel();
			return true;
		}
		return false;
	}
}
