package com.android.volley.b;

/**
 * The app's two request queues: a() for forum requests, b() for images.
 */
public class g {
    private static a requests;
    private static a images;

    public static synchronized a a() {
        if (requests == null) {
            requests = new a();
        }
        return requests;
    }

    public static synchronized a b() {
        if (images == null) {
            images = new a();
        }
        return images;
    }
}
