package com.briviza.mobile.discuz.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The tabs' base: keeps the activity it is attached to in activity.
 */
public class BaseFragment extends Fragment {

	public Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

}
