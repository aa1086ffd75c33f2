/*
 * Composes and submits a new forum post. onCreate reads the target "fid", the "formhash" and the
 * optional "types" list from its intent, and with no types it drops the type requirement and hides
 * the picker. The type row opens GroupActivity under request 1000, and its reply sets typeId and
 * the name shown. The send button validates the form and sends a CaptchaTask. A reply under
 * request 1001 supplies captchaCode and triggers submitPost, which sends a PostSubmitTask to
 * PublishResultListener.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.api.CaptchaTask;
import com.briviza.mobile.discuz.api.PostSubmitTask;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.model.Section.SectionType;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.EditTextHelper;
import com.briviza.mobile.discuz.util.ToastUtil;

import java.util.ArrayList;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private ImageView menuButton;
    private EditText subjectInput;
    private EditText descInput;
    private TextView typeView;

    private String fid;
    private ArrayList<SectionType> sections;
    /**
     * Stays empty until a type is picked in GroupActivity. validateInput rejects the empty value
     * only while typeRequired is true.
     */
    private String typeId = "";
    private String formhash = "";
    /**
     * sechash is package-visible and never set in this class. It starts as "".
     */
    String sechash = "";
    private String captchaCode = "";
    /**
     * Starts true and is cleared in onCreate when the caller passes no types, since there would be
     * nothing to choose from.
     */
    private boolean typeRequired = true;

    private void fetchPublishForm() {
        RequestChannels.forum().getSender().send(new CaptchaTask(),
                new PublishImageCodeListener(this));
    }

    final void submitPost() {
        // The text is read when the captcha reply arrives, not when send was pressed, so it
        // reflects the fields at that moment.
        String subject = subjectInput.getText().toString();
        String desc = descInput.getText().toString();
        RequestChannels.forum().getSender()
                .send(new PostSubmitTask(fid, formhash, sechash, captchaCode,
                        subject, desc, typeId),
                        new PublishResultListener(this));
    }

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.discuz_main_title);
        backButton = (ImageView) this.findViewById(R.id.discuz_main_back);
        menuButton = (ImageView) this.findViewById(R.id.discuz_main_menu);
        typeView = (TextView) this.findViewById(R.id.discuz_publish_type);
        
        titleView.setText(this.getTitle());
        backButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.discuz_titlebar_send);
        menuButton.setVisibility(View.VISIBLE);

        typeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        subjectInput = (EditText) this
                .findViewById(R.id.discuz_publish_title);
        descInput = (EditText) this.findViewById(R.id.discuz_publish_desc);

        EditTextHelper.attachSoftInput(descInput);
        EditTextHelper.attachSoftInput(subjectInput);
    }

    /**
     * Checks the subject, then the content, then the type, and shows only the first failing hint.
     * With a subject and a body but no type while types exist, for example, the type hint appears
     * and nothing is sent.
     */
    private boolean validateInput() {
        boolean isOK = false;
        if (TextUtils.isEmpty(subjectInput.getText())) {
            ToastUtil.showToastRes(this, R.string.discuz_publish_subject_tips);
        } else if (TextUtils.isEmpty(descInput.getText())) {
            ToastUtil.showToastRes(this, R.string.discuz_publish_content_tips);
        } else if (typeRequired && TextUtils.isEmpty(typeId)) {
            ToastUtil.showToastRes(this, R.string.discuz_publish__type_tips);
        } else {
            isOK = true;
        }
        return isOK;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and the presence of data are checked, not the result code. A reply
        // without data leaves typeId, the name shown and captchaCode unchanged.
        if (requestCode == 1000 && data != null) {
            typeId = data.getStringExtra("categoryid");
            String categoryname = data.getStringExtra("categoryname");
            typeView.setText(categoryname);
        } else if (requestCode == 1001 && data != null) {
            captchaCode = data.getStringExtra("imageCode");
            submitPost();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discuz_main_back) {
            finish();
            CommonUtil.fadeTransition(this);
        } else if (v.getId() == R.id.discuz_main_menu) {
            if (validateInput()) {
                fetchPublishForm();
            }
        } else if (v.getId() == R.id.discuz_publish_type) {
            Intent intent = new Intent(this, GroupActivity.class);
            // Passes on the same list this screen received, so GroupActivity offers exactly those
            // types.
            intent.putExtra("types", sections);
            startActivityForResult(intent, 1000);
            CommonUtil.fadeTransition(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuz_publish_layout);
        initViews();

        Intent intent = getIntent();
        fid = intent.getStringExtra("fid");
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // formhash started with.
        formhash = intent.getStringExtra("formhash");
        @SuppressWarnings("unchecked")
        ArrayList<SectionType> typeSections = (ArrayList<SectionType>) intent
                .getSerializableExtra("types");
        sections = typeSections;
        if (sections == null || sections.isEmpty()) {
            typeRequired = false;
            typeView.setVisibility(View.GONE);
        }
    }
    
}
