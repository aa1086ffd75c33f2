/*
 * Hosts the four main tabs in an ExtendViewPager driven by bottom radio buttons. onCreate starts
 * SplashActivity on top of itself and wires each radio button to onCheckedChanged. It then
 * registers the Home, Category, Mine and Settings fragments in that order, opens page 0 and shows
 * a warning toast if no network is available.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.briviza.mobile.discuz.adapter.FragmentTabAdapter;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.NetworkUtils;
import com.briviza.mobile.discuz.util.ToastUtil;
import com.briviza.mobile.discuz.widget.ExtendViewPager;

/**
 * 主界面
 * 使用4个Fragment实现
 * 
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ExtendViewPager viewPager;
    
    private void initViews() {
        viewPager = (ExtendViewPager) this.findViewById(R.id.discuz_viewpager);

        RadioButton indexRadio = (RadioButton) this.findViewById(R.id.discuz_toolbar_button_index);
        RadioButton categoryRadio = (RadioButton) this.findViewById(R.id.discuz_toolbar_button_bbs);
        RadioButton mineRadio = (RadioButton) this.findViewById(R.id.discuz_toolbar_button_mine);
        RadioButton settingRadio = (RadioButton) this.findViewById(R.id.discuz_toolbar_button_free);

        indexRadio.setOnCheckedChangeListener(this);
        categoryRadio.setOnCheckedChangeListener(this);
        mineRadio.setOnCheckedChangeListener(this);
        settingRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. The button being unchecked fires this callback too,
        // and it is ignored.
        if (isChecked) {
            // The button's tag must be a numeric string giving the page index in the order of the
            // addFragment calls, so a tag of "2" opens MineFragment. A null or non-numeric tag
            // throws an exception.
            int index = Integer.valueOf(buttonView.getTag().toString());
            viewPager.setCurrentItem(index, false);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuz_main_layout);
        startActivity(new Intent(this, SplashActivity.class));
        initViews();

        FragmentTabAdapter adapter = new FragmentTabAdapter(this, this.getSupportFragmentManager());
        adapter.addFragment(HomeFragment.class);
        adapter.addFragment(CategoryFragment.class);
        adapter.addFragment(MineFragment.class);
        adapter.addFragment(SettingsFragment.class);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        if(!NetworkUtils.isNetworkAvailable(this)){
        	ToastUtil.showToastRes(this, R.string.discuz_not_network);
        }
    }
}
