package com.android.volley.task;

/**
 * The app's two request queues: forum() for forum requests, images() for images.
 */
public class RequestChannels {
    private static RequestChannel requests;
    private static RequestChannel images;

    public static synchronized RequestChannel forum() {
        if (requests == null) {
            requests = new RequestChannel();
        }
        return requests;
    }

    public static synchronized RequestChannel images() {
        if (images == null) {
            images = new RequestChannel();
        }
        return images;
    }
}
