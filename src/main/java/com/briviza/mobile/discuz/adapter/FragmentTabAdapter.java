/*
 * Pager adapter that stores fragment class names and builds each page with Fragment.instantiate;
 * pages appear in the order addFragment is called, and page creation and removal are logged for
 * debugging.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.briviza.mobile.discuz.log.Logger;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private Context context;
	private ArrayList<String> fragmentNames;

	public FragmentTabAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
		fragmentNames = new ArrayList<String>();
	}

	public void addFragment(Class<? extends Fragment> clazz) {
		fragmentNames.add(clazz.getName());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The base call detaches the fragment; the log line follows it.
		super.destroyItem(container, position, object);
		Logger.debug("destroyItem >> " + position + "-" + object);
	}

	@Override
	public int getCount() {
		return fragmentNames != null ? fragmentNames.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		Logger.debug("getItem >> " + position);
		// FragmentPagerAdapter calls getItem only when its manager holds no fragment for the
		// position, and Fragment.instantiate needs a public no-argument constructor; with no
		// classes added the result is null.
		return fragmentNames != null && fragmentNames.size() > 0 ? Fragment.instantiate(context, fragmentNames.get(position)) : null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		Logger.debug("instantiateItem >> " + fragment);
		return fragment;
	}
}
