package com.android.volley.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.impl.ImageLoader;
import com.android.volley.impl.i;
import com.android.volley.o;

/**
 * An ImageView that loads its image from a url through an ImageLoader.
 */
public class NetworkImageView extends ImageView {
    /**
     * Resource of the image shown when loading fails; 0 for none.
     */
    int c;
    /**
     * Hears each loaded bitmap.
     */
    o<Bitmap> f;
    /**
     * Whether each loaded bitmap fades in.
     */
    boolean g;

    /**
     * The image the view was inflated with, shown until a bitmap is loaded.
     */
    private final Drawable defaultImage;
    private String url;
    private ImageLoader imageLoader;
    private i container;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultImage = getDrawable();
    }

    /**
     * Loads the url through the loader, once the view has a size.
     */
    public void a(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        loadImage(false);
    }

    public void setImageListener(o<Bitmap> listener) {
        f = listener;
    }

    /**
     * Shows a loaded bitmap.
     */
    public void a(Bitmap bitmap, boolean fadeIn) {
        setImageBitmap(bitmap);
        if (fadeIn) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200);
        }
    }

    /**
     * Shows the default image.
     */
    public void a() {
        setImageDrawable(defaultImage);
    }

    private void loadImage(boolean isInLayoutPass) {
        if (imageLoader == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean wrapContent = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT
                && params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getWidth() == 0 && getHeight() == 0 && !wrapContent) {
            return;
        }
        if (container != null) {
            if (url != null && url.equals(container.getRequestUrl())) {
                return;
            }
            container.cancelRequest();
            container = null;
            a();
        }
        if (TextUtils.isEmpty(url)) {
            a();
            return;
        }
        container = imageLoader.get(url, new NetworkImageListener(this, isInLayoutPass), 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage(true);
    }
}
