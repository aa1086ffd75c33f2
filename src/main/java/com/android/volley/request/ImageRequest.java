/*
 * Decodes an image response in two passes. The first pass reads only the bounds, to find the scale
 * that fits the limits. The second pass decodes at the largest power-of-two sample size that stays
 * at or above that scale. If the decoded bitmap is still too large, it is scaled exactly to the
 * target.
 */
package com.android.volley.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ResponseListener;
import com.android.volley.error.ServerError;

import java.util.concurrent.TimeUnit;

/**
 * A request for an image, decoded to a Bitmap that fits maxWidth by maxHeight (0: no limit).
 */
public class ImageRequest extends Request<Bitmap> {
    private final int maxWidth;
    private final int maxHeight;

    public ImageRequest(String url, int maxWidth, int maxHeight) {
        // Always a GET, and it has no listener until setListener is called.
        super(0, url, null);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Sets how long the response may be reused.
     */
    public void setReuseTime(TimeUnit unit, int duration) {
        // For example, (MINUTES, 5) allows reuse for 300000 ms.
        setReuseTime(unit.toMillis(duration));
    }

    public void setListener(ResponseListener<Bitmap> listener) {
        this.listener = listener;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        float scale = 1f;
        // The outWidth and outHeight guards skip a limit when the bounds could not be read. Scale
        // never exceeds 1, so images are never enlarged.
        if (maxWidth > 0 && options.outWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / options.outWidth);
        }
        if (maxHeight > 0 && options.outHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / options.outHeight);
        }
        // For a 1000x500 image with maxWidth 200 and no height limit, scale is 0.2 and the target
        // is 200x100. The target is never below 1x1.
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        int sampleSize = 1;
        // With scale 0.2, the loop tests 0.4 and then 0.8, both at most 1, so sampleSize becomes
        // 4. At 1.6 the loop stops, giving a decode near 250x125. With scale 1, sampleSize stays
        // 1.
        while (sampleSize * 2 * scale <= 1f) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            // Bytes that do not decode become a ServerError that carries the response's status.
            return Response.error(new ServerError(response));
        }
        // Sampling alone can leave the bitmap above the target, as 250x125 against 200x100, so it
        // is resized exactly.
        if (scale < 1f && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return Response.success(bitmap);
    }
}
