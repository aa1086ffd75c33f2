package com.android.volley.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.o;
import com.android.volley.r;
import com.android.volley.s;
import com.android.volley.y;

import java.util.concurrent.TimeUnit;

/**
 * A request for an image, decoded to a Bitmap that fits maxWidth by maxHeight (0: no limit).
 */
public class a_2 extends s<Bitmap> {
    private final int maxWidth;
    private final int maxHeight;

    public a_2(String url, int maxWidth, int maxHeight) {
        super(0, url, null);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Sets how long the response may be reused.
     */
    public void a(TimeUnit unit, int duration) {
        setReuseTime(unit.toMillis(duration));
    }

    public void a(o<Bitmap> listener) {
        this.listener = listener;
    }

    @Override
    protected y<Bitmap> a(r response) {
        byte[] data = response.b;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        float scale = 1f;
        if (maxWidth > 0 && options.outWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / options.outWidth);
        }
        if (maxHeight > 0 && options.outHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / options.outHeight);
        }
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        int sampleSize = 1;
        while (sampleSize * 2 * scale <= 1f) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return y.b(new com.android.volley.c.b(response));
        }
        if (scale < 1f && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return y.a(bitmap);
    }
}
