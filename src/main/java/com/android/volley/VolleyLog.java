package com.android.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Logging for the request layer.
 */
public class VolleyLog {
    private static final String TAG = "Network";

    /**
     * Whether verbose request logging is on.
     */
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
