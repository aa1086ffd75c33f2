package com.android.volley.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.ResponseListener;
import com.android.volley.impl.ImageContainer;
import com.android.volley.impl.ImageLoader;

/**
 * An ImageView that loads its image from a url through an ImageLoader.
 */
public class NetworkImageView extends ImageView {
    /**
     * Resource of the image shown when loading fails; 0 for none.
     */
    int errorImageId;
    /**
     * Hears each loaded bitmap.
     */
    ResponseListener<Bitmap> bitmapListener;
    /**
     * Whether each loaded bitmap fades in.
     */
    boolean fadeIn;

    /**
     * The image the view was inflated with, shown until a bitmap is loaded.
     */
    private final Drawable defaultImage;
    private String url;
    private ImageLoader imageLoader;
    private ImageContainer container;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultImage = getDrawable();
    }

    /**
     * Loads the url through the loader, once the view has a size.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        loadImage(false);
    }

    public void setImageListener(ResponseListener<Bitmap> listener) {
        bitmapListener = listener;
    }

    /**
     * Shows a loaded bitmap.
     */
    public void showBitmap(Bitmap bitmap, boolean fadeIn) {
        setImageBitmap(bitmap);
        if (fadeIn) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200);
        }
    }

    /**
     * Shows the default image.
     */
    public void showDefaultImage() {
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
            showDefaultImage();
        }
        if (TextUtils.isEmpty(url)) {
            showDefaultImage();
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
