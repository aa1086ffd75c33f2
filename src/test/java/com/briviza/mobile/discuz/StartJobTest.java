/*
 * Launches MainActivity under Robolectric through ForumTestBase and checks several things. The
 * view pager gets four pages and SplashActivity is started. Checking toolbar radio buttons moves
 * the pager. With no active network, a toast appears while the pager still gets pages.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.briviza.mobile.discuz.widget.ExtendViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartJobTest extends ForumTestBase {

	@Test
	public void startLaysOutTheTabsAndOpensTheSplash() {
		MainActivity main = launch().get();
		ExtendViewPager pager = main.findViewById(R.id.discuz_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// The first activity started from main is expected to be the splash screen.
		assertEquals(SplashActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		((RadioButton) main.findViewById(R.id.discuz_toolbar_button_mine)).setChecked(true);
		// Checking the "mine" button selects page 2, and checking "free" selects page 3.
		assertEquals(2, pager.getCurrentItem());
		((RadioButton) main.findViewById(R.id.discuz_toolbar_button_free)).setChecked(true);
		assertEquals(3, pager.getCurrentItem());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash screen is expected to finish on its own; the test waits until isFinishing
		// turns true.
		waitFor(splash::isFinishing);
	}

	@Test
	public void withoutNetworkAToastSaysSoAndTheTabsStillLoad() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info makes the device look offline before MainActivity is
		// launched.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = launch().get();
		waitForToast(main.getString(R.string.discuz_not_network));
		// A child count above zero shows the pager still attached pages while offline.
		assertTrue(((ExtendViewPager) main.findViewById(R.id.discuz_viewpager)).getChildCount() > 0);
	}
}
