/*
 * Runs on the main thread once ToastUtil posts it. It reuses the package-wide toast, so a new
 * message replaces the one on screen instead of waiting behind it. The toast is created only on
 * the first run.
 */
package com.briviza.mobile.discuz.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final CharSequence text;
    private final int duration;
    private final Context context;

    ToastRunnable(CharSequence text, int duration, Context context) {
        this.text = text;
        this.duration = duration;
        this.context = context;
    }

    @Override
    public void run() {
        if (ToastUtil.toast != null) {
            ToastUtil.toast.setText(text);
            ToastUtil.toast.setDuration(duration);
            ToastUtil.toast.show();
        } else {
            ToastUtil.toast = Toast.makeText(context, text, duration);
            ToastUtil.toast.show();
        }
    }
}
