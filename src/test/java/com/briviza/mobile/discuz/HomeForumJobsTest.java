/*
 * Drives MainActivity under Robolectric against the forum server. It checks that the home tab
 * lists hot topics and that a topic opens its thread, and that forums opened from the forums tab
 * come back as recent visits after a restart. The helpers find tab fragments by tag, gather the
 * texts of a view tree, click a shown row by its text and fake a pull-down gesture.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.discuz.app.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeForumJobsTest extends ForumTestBase {

	static <T> T fragment(MainActivity main, int page) {
		// The tag follows the form FragmentPagerAdapter gives its pages, pager id then page index;
		// the cast is unchecked, and it gives null before the page exists.
		return (T) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.discuz_viewpager + ":" + page);
	}

	/**
	 * Depth first, so buttons and edit fields count too, being TextViews.
	 */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** Clicks the shown row with this text; returns the intent of the screen it started. */
	static Intent click(ListView list, String text) {
		waitFor(() -> texts(list).contains(text));
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Every shown row holding the text is clicked, not just the first; the position
			// includes header rows, as performItemClick expects.
			if (texts(row).contains(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
			}
		}
		// Gives null if no screen was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 50, then moves to 150 and 300, then up at 300: a 250-pixel drag, past the 60
		// dp release distance at densities up to about 4.
		int[][] steps = {{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 150},
				{MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
		for (int[] s : steps) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, s[0], 100, s[1], 0));
		}
	}

	@Test
	public void homeListsHotTopicsAndATopicOpensItsThread() {
		HomeFragment home = fragment(launch().get(), 0);
		waitFor(() -> home.adapter.getChildrenCount(0) == 5);
		assertEquals(View.GONE, home.progressView.getVisibility());
		Intent intent = click(home.listView, "Welcome to the forum");
		List<String> shown = texts(home.listView);
		// The clicked row must show the topic's author and dateline too.
		assertTrue(shown.toString(), shown.contains("alice") && shown.contains("2026-12-12 08:00"));
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("102", intent.getStringExtra("tid"));
	}

	@Test
	public void aForumOpenedFromTheForumsTabIsARecentVisitOnceAfterRestart() {
		MainActivity main = launch().get();
		HomeFragment home = fragment(main, 0);
		CategoryFragment forums = fragment(main, 1);
		waitFor(() -> home.adapter.getChildrenCount(0) == 5);
		// The forums tab loads nothing until its toolbar button is pressed.
		assertEquals(0, forums.adapter.getCount());

		main.findViewById(R.id.discuz_toolbar_button_bbs).performClick();
		waitFor(() -> forums.adapter.getGroupCount() == 3);
		assertEquals(2, forums.adapter.getChildrenCount(0));
		// General Chat is opened twice, so the recent group should still hold only two forums.
		for (String name : new String[] {"General Chat", "Announcements", "General Chat"}) {
			Intent intent = click(forums.listView, name);
			assertEquals(SectionActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(name, intent.getStringExtra("section_title"));
		}

		main.findViewById(R.id.discuz_toolbar_button_index).performClick();
		// Home gains the recent-visit group only after a pull refresh reloads it.
		assertEquals(1, home.adapter.getGroupCount());
		waitFor(() -> home.listView.getChildCount() > 0);
		pull(home.listView);
		waitFor(() -> home.adapter.getGroupCount() == 2);

		((AppContext) RuntimeEnvironment.getApplication()).onCreate();
		HomeFragment again = fragment(launch().get(), 0);
		// Right after the relaunch, group 0 holds the two distinct forums visited.
		assertEquals(2, again.adapter.getChildrenCount(0));
		Intent intent = click(again.listView, "Announcements");
		assertEquals(SectionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("fid"));
		assertEquals("Announcements", intent.getStringExtra("section_title"));
	}
}
