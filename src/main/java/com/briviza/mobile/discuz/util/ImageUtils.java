/*
 * Copies a bitmap into a new ARGB_8888 bitmap of the same size by filling a rounded rectangle with
 * a shader over the source, so the pixels cut off at the corners stay transparent.
 */
package com.briviza.mobile.discuz.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageUtils {

    /**
     * A copy of the bitmap with its corners rounded to the given radius.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
	Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
		Bitmap.Config.ARGB_8888);
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// The rectangle matches the source size, so the shader maps source pixels one to one.
	paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
		radius, radius, paint);
	return output;
    }
}
