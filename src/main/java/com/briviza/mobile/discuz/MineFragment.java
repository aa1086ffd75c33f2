/*
 * Shows the current user's profile tab and routes taps to screens that need a login. Each onResume
 * calls refreshUser, which reads the login state from AppContext. A logged-in user sees the name,
 * an avatar fetched from the image channel at 85 by 85 pixels and a visible logout entry. A
 * logged-out user gets the state set by showLoggedOut. Clicks open the login, theme, collect or
 * message screens, or log the user out.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.base.BaseFragment;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.ImageUtils;

/**
 * 我的UI
 * 
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView nameView;
    private Bitmap bitmap;
    private ImageView avatarView;
    private View logoutView;

    /**
     * Logged-out state: the avatar is cleared and leads to login again, the not-logged-in text is
     * shown, and logout is hidden.
     */
    private void showLoggedOut(){
        avatarView.setImageBitmap(null);
        avatarView.setClickable(true);
        nameView.setText(R.string.discuz_not_login);
        logoutView.setVisibility(View.GONE);

    }

    /**
     * Shows the result of ImageUtils.toRoundCorner with a radius of 50, not the bitmap it
     * receives.
     */
    void setAvatar(Bitmap bitmap){
        avatarView.setImageBitmap(ImageUtils.toRoundCorner(bitmap, 50));
    }


    private void refreshUser() {

        // This runs on every resume, so after returning from LoginActivity or any other screen the
        // tab shows the current login state without any extra signalling.
        if (AppContext.getInstance().isLoggedIn()) {
            nameView.setText(AppContext.getInstance().getCurrentUser().getMember_username());

            String url = "http://bbs.forum.example/uc_server/avatar.php?uid="
                    + AppContext.getInstance().getCurrentUser().getMember_uid()
                    + "&size=small";

            // The avatar request runs asynchronously and MineFragmentUpdateListener receives the
            // response. The avatar stops being clickable right away, so a logged-in user cannot
            // open login from it.
            RequestChannels.images().getSender().getImageLoader().get(url,
                    new MineFragmentUpdateListener(this), 85, 85);
            avatarView.setClickable(false);
            logoutView.setVisibility(View.VISIBLE);
        } else {
            showLoggedOut();
        }
    }
    

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.discuz_mine_avatar:
            // The avatar stops being clickable before LoginActivity starts, so a second tap cannot
            // launch another login screen. If the user is still logged out on return, refreshUser
            // makes it clickable again on resume.
            avatarView.setClickable(false);
            startActivity(new Intent(activity, LoginActivity.class));
            CommonUtil.fadeTransition(activity);
            break;
        case R.id.discuz_mine_theme:
            // Theme and collect open only for a logged-in user; otherwise the same tap goes to
            // LoginActivity.
            startActivity(AppContext.getInstance().isLoggedIn() ? new Intent(activity,
                    ThemeActivity.class) : new Intent(activity, LoginActivity.class));
            CommonUtil.fadeTransition(activity);
            break;
        case R.id.discuz_mine_collect:
            startActivity(AppContext.getInstance().isLoggedIn() ? new Intent(activity,
                    CollectActivity.class) : new Intent(activity, LoginActivity.class));
            CommonUtil.fadeTransition(activity);
            break;
        case R.id.discuz_mine_message:
            startActivity(new Intent(activity, MessageActivity.class));
            CommonUtil.fadeTransition(activity);
            break;
        case R.id.discuz_mine_logout:
            // The UI switches to the logged-out state before AppContext forgets the user.
            // showLoggedOut already makes the avatar clickable again, and the next line sets the
            // same value.
            showLoggedOut();
            avatarView.setClickable(true);
            AppContext.getInstance().logout();
            break;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.discuz_mine_layout, container, false);
    }
    
    @Override
    public void onDestroy() {
        CommonUtil.recycleBitmap(bitmap);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logoutView = view.findViewById(R.id.discuz_mine_logout);
        nameView = (TextView) view.findViewById(R.id.discuz_mine_name);
        titleView = (TextView) view.findViewById(R.id.discuz_main_title);
        avatarView = (ImageView) view.findViewById(R.id.discuz_mine_avatar);
        titleView.setText(R.string.discuz_main_bottom_mine);

        logoutView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        view.findViewById(R.id.discuz_mine_collect).setOnClickListener(this);
        view.findViewById(R.id.discuz_mine_message).setOnClickListener(this);
        view.findViewById(R.id.discuz_mine_theme).setOnClickListener(this);
    }

}
