/*
 * Shows a verification image loaded from the URL in the "imageURL" extra, plus an input box. OK
 * returns the typed text as the "imageCode" extra with RESULT_OK, and Cancel closes without
 * setting a result, so the caller gets the default cancelled result.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.image.NetworkImageView;
import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.ToastUtil;

public class AuthCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText codeEdit;
	private String imageUrl;
	private String code;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.discuz_dialog_btn_ok) {
			code = codeEdit.getText().toString();
			// Empty input keeps the screen open and shows a hint toast instead of returning a
			// result.
			if (!TextUtils.isEmpty(code)) {
				Intent resultData = new Intent();
				resultData.putExtra("imageCode", code);
				setResult(RESULT_OK, resultData);
				finish();
			} else {
				ToastUtil.showToastRes(this,
						R.string.discuz_publish_image_code_tips);
			}
		} else if (v.getId() == R.id.discuz_dialog_btn_cancel) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuz_dialog_layout);

		View okButton = findViewById(R.id.discuz_dialog_btn_ok);
		View cancelButton = findViewById(R.id.discuz_dialog_btn_cancel);
		codeEdit = (EditText) findViewById(R.id.discuz_code_edit);
		NetworkImageView imageView = (NetworkImageView) findViewById(R.id.discuz_code_image);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		imageUrl = getIntent().getStringExtra("imageURL");
		// The image is fetched with the image loader of the images request channel.
		imageView.setImageUrl(imageUrl, RequestChannels.images().getSender().getImageLoader());
	}
}
