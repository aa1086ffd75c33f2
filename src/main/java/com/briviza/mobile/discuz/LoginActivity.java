/*
 * Collects a username and password and logs in through a two-step exchange. The login button
 * validates both fields, shows a progress dialog that cannot be cancelled and sends a
 * CaptchaSimpleTask. The captcha code then comes back through onActivityResult under request 1001,
 * and that triggers submitLogin to send a LoginTask with the stored sechash and captcha code.
 * LoginUserListener receives the login result, and back closes the screen with a fade.
 */
package com.briviza.mobile.discuz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.api.CaptchaSimpleTask;
import com.briviza.mobile.discuz.api.LoginTask;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Button loginButton;
    ProgressDialog progressDialog;
    private TextView titleView, forgetView, otherView;
    private ImageView backButton;
    private EditText usernameInput, passwordInput;

    /**
     * Both the forgot-password link and the other link end up GONE, so only the back button and
     * the login button are shown and handled.
     */
    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.discuz_main_title);
        forgetView = (TextView) this.findViewById(R.id.discuz_login_forget);
        otherView = (TextView) this.findViewById(R.id.discuz_main_other);
        backButton = (ImageView) this.findViewById(R.id.discuz_main_back);
        loginButton = (Button) this.findViewById(R.id.discuz_login_button);
        usernameInput = (EditText) this.findViewById(R.id.discuz_login_username);
        passwordInput = (EditText) this.findViewById(R.id.discuz_login_password);
        
        titleView.setText(this.getTitle());
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        forgetView.setOnClickListener(this);
        otherView.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        otherView.setVisibility(View.VISIBLE);
        forgetView.setVisibility(View.GONE);
        otherView.setVisibility(View.GONE);
    }
    
    /**
     * The dialog is built once and reused, so repeated login attempts show the same instance.
     * Neither the back key nor an outside touch can close it, so it has to be closed in code with
     * dismiss, as onActivityResult does.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setOwnerActivity(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(this
                    .getText(R.string.discuz_login_loading_tips));
        }
        progressDialog.show();
    }

 
    /**
     * Checks the username before the password and shows a toast only for the first empty field, so
     * with both empty the user sees only the username hint.
     */
    private boolean validateInput() {
        boolean isOK = false;
        if (TextUtils.isEmpty(usernameInput.getText())) {
            ToastUtil.showToastRes(this, R.string.discuz_login_username_tips);
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            ToastUtil.showToastRes(this, R.string.discuz_login_password);
        } else {
            isOK = true;
        }
        return isOK;
    }


    /**
     * sechash is package-visible and never set in this class. captchaCode comes from the result
     * of request 1001.
     */
    String sechash;
    private String captchaCode;

    final void submitLogin() {
        // Both fields are read again at send time, so any edits made while the captcha was on
        // screen are what get submitted.
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        RequestChannels.forum().getSender().send(
                new LoginTask(username, password, sechash, captchaCode),
                new LoginUserListener(this, this));
    }
    
    /**
     * 获取login form信息
     */
    private void fetchLoginForm() {
        RequestChannels.forum().getSender().send(new CaptchaSimpleTask(),
                new LoginImageCodeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and non-null data are checked. Any returned "imageCode" triggers
        // submission; backing out with no data closes the dialog.
        if (requestCode == 1001 && data != null) {
            captchaCode = data.getStringExtra("imageCode");
            submitLogin();
        } else if (requestCode == 1001) {
            // The dismiss call relies on the dialog already existing. showProgressDialog creates
            // it, and onClick calls that before sending the captcha request.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.discuz_main_back:
            finish();
            CommonUtil.fadeTransition(this);
            break;
        case R.id.discuz_login_button:
            // Nothing is sent unless both fields pass. The dialog appears before the request so
            // that it covers the whole exchange.
            if (validateInput()) {
                showProgressDialog();
                fetchLoginForm();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuz_login_layout);

        initViews();
    }
}
