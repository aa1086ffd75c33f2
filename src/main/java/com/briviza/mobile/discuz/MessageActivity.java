/*
 * Shows a message screen with just a title and a back button. It reuses the section layout, forces
 * the empty view visible and the progress view hidden, and loads no data.
 */
package com.briviza.mobile.discuz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.CommonUtil;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    
    private TextView titleView;
    private ImageView backButton;
    private View progressView, emptyView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.discuz_main_back:
            finish();
            CommonUtil.fadeTransition(this);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuz_section_layout);
        
        titleView = (TextView) this.findViewById(R.id.discuz_main_title);
        backButton = (ImageView) this.findViewById(R.id.discuz_main_back);
        progressView = this.findViewById(R.id.discuz_progress_view);
        emptyView = this.findViewById(android.R.id.empty);

        titleView.setText(this.getTitle());
        // Nothing is loaded, so the empty placeholder is the only content, and the layout's
        // spinner is hidden so the screen does not look like it is waiting.
        emptyView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
    }
}
