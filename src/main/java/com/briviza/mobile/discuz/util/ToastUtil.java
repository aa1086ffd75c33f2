/*
 * Lets any thread show a toast by posting a ToastRunnable to the main looper's handler. The toast
 * field is shared with ToastRunnable, which creates it once and reuses it. A null context makes
 * the call return without showing anything.
 */
package com.briviza.mobile.discuz.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	static Toast toast;

	public static void showToastRes(Context context, int resId) {
        if (context == null) return;
        Resources resources = context.getResources();
        CharSequence text = resources.getText(resId);
        showToastDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, CharSequence text) {
		showToastDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToastDuration(Context context, CharSequence text, int duration) {
        if (context == null) return;

        // The shared toast outlives any single screen, so it is built from the application context
        // rather than the caller's.
        Context appContext = context.getApplicationContext();
        mainHandler.post(new ToastRunnable(text, duration, appContext));
	}
}
