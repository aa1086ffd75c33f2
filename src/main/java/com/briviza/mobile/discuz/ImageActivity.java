/*
 * Displays one image whose address arrives in the "imageURL" extra and lets the user save it as a
 * JPEG. onCreate binds the NetworkImageView to the image channel's loader and registers an
 * ImageBitmapListener. The save button writes the image field to the app's "discuz" cache
 * directory and shows a toast with either the file path or a failure message. The image field is
 * recycled in onDestroy.
 */
package com.briviza.mobile.discuz;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.image.NetworkImageView;
import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.ToastUtil;

import java.io.File;

public class ImageActivity extends BaseActivity implements View.OnClickListener {
    
    private TextView titleView;
    private ImageView backButton;
    private ImageView menuButton;
    private String imageUrl;
    
    View progressView;
    Bitmap image;
    private NetworkImageView networkImage;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discuz_main_back) {
            finish();
            CommonUtil.fadeTransition(this);
        } else if (v.getId() == R.id.discuz_main_menu) {
        	File dir = CommonUtil.getDiskCacheDir(this, "discuz");
        	// Uri.encode turns the whole address into a single file name by escaping separators,
        	// so "a/b.jpg" becomes "a%2Fb.jpg". Saving the same address again therefore targets
        	// the same file.
        	File file = new File(dir, Uri.encode(imageUrl));
        	if (CommonUtil.saveBitmapAsJpeg(image, file)) {
        		ToastUtil.showToast(this, this.getResources().getString(R.string.discuz_image_save_success, file));
        	}else{
        		ToastUtil.showToastRes(this, R.string.discuz_image_save_failure);
        	}
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuz_image_layout);
        
        titleView = (TextView) this.findViewById(R.id.discuz_main_title);
        titleView.setText(this.getTitle());
        backButton = (ImageView) this.findViewById(R.id.discuz_main_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        menuButton = (ImageView) this.findViewById(R.id.discuz_main_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
        menuButton.setImageResource(R.drawable.discuz_save_image);
        progressView = this.findViewById(R.id.discuz_progress_view);
        networkImage = (NetworkImageView) this.findViewById(R.id.discuz_image_view);
        imageUrl = getIntent().getStringExtra("imageURL");
        networkImage.setImageUrl(imageUrl,
        		RequestChannels.images().getSender().getImageLoader());
        networkImage.setImageListener(new ImageBitmapListener(this));
    }
    

    @Override
    public void onDestroy() {
        // The bitmap is recycled here, so no view may draw it after this point.
        CommonUtil.recycleBitmap(image);
        super.onDestroy();
    }
}
