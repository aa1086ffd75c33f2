/*
 * Robolectric tests for the forum's list screens. They cover a section's thread list, with paging,
 * a retry after a failed page, pull-to-refresh and a publish button that needs a login, plus the
 * user's own threads, favourites and messages. They also check that each list shows cached rows
 * after the server stops. The static helpers build a section screen, find its ListView and check
 * where a row's click leads. Loading is asynchronous, so each step waits on a condition rather
 * than asserting right after setup.
 */
package com.briviza.mobile.discuz;

import static com.briviza.mobile.discuz.HomeForumJobsTest.click;
import static com.briviza.mobile.discuz.HomeForumJobsTest.fragment;
import static com.briviza.mobile.discuz.HomeForumJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.model.User;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListJobsTest extends ForumTestBase {

	/**
	 * Builds and fully sets up a SectionActivity from the fid and section_title extras. It returns
	 * before the thread list has arrived, so callers wait on the adapter count.
	 */
	static SectionActivity section(String fid, String title) {
		return Robolectric.buildActivity(SectionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SectionActivity.class).putExtra("fid", fid).putExtra("section_title", title)).setup().get();
	}

	static ListView list(Activity a) {
		return a.findViewById(R.id.discuz_listview);
	}

	/**
	 * Checks the intent by target class name and its tid extra. If tid is null and the extra is
	 * absent, both sides are null and the check passes.
	 */
	static void assertOpens(Intent intent, Class<?> screen, String tid) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(tid, intent.getStringExtra("tid"));
	}

	@Test
	public void threadListPagesOpensThreadsAndPublishAsksForLogin() {
		SectionActivity a = section("5", "Tips");
		assertTrue(texts(a.findViewById(R.id.discuz_main_title)).contains("Tips"));
		// The first page holds 50 threads, so a count of 50 means page 1 has been bound.
		waitFor(() -> a.adapter.getCount() == 50);
		assertFalse(a.adapter.isEmpty());
		ListView list = a.listView;
		// Row 0 is titled "Tip number 52", so the list shows the 52 threads newest first.
		assertOpens(click(list, "Tip number 52"), DetailActivity.class, a.adapter.getItem(0).getTid());

		// Selects a row near the end so the footer appears, then fakes a finger drag upward in
		// five events: DOWN at y=300 at time t, MOVE at 250, 200 and 150 at t+500 to t+1500, and
		// UP at 100 at t+2000, since the time offset is (300 - y) * 10.
		Runnable scrollToEnd = () -> {
			list.setSelection(list.getCount() - 2);
			waitFor(() -> a.footerView.getVisibility() == View.VISIBLE);
			long t = SystemClock.uptimeMillis();
			for (int y = 300; y >= 100; y -= 50) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + (300 - y) * 10, y == 300 ? MotionEvent.ACTION_DOWN
						: y == 100 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
			}
		};
		// A next page that fails is asked for again at the next scroll.
		offline(() -> {
			list.setSelection(list.getCount() - 2);
			waitFor(() -> a.footerView.getVisibility() == View.VISIBLE);
			// Reports the idle scroll state directly to ask for page 2 while requests fail. The
			// page number stays at 1, so the same page is asked for again later.
			a.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			waitFor(() -> a.page == 1);
		});
		scrollToEnd.run();
		// 50 + 2 = 52 rows. The short last page clears hasMore and hides the footer.
		waitFor(() -> a.adapter.getCount() == 52);
		assertFalse(a.hasMore);
		assertEquals(View.GONE, a.footerView.getVisibility());
		// A pull shows page 1 afresh, and scrolling pages on from there.
		a.onRefresh();
		waitFor(() -> a.adapter.getCount() == 50);
		scrollToEnd.run();
		waitFor(() -> a.adapter.getCount() == 52);
		// 52 distinct tids show that the refresh replaced page 1 rather than appending it a second
		// time.
		Set<String> tids = new HashSet<>();
		for (int i = 0; i < a.adapter.getCount(); i++) {
			tids.add(a.adapter.getItem(i).getTid());
		}
		assertEquals(52, tids.size());

		// Without a user, the menu button starts LoginActivity instead of the publish form.
		a.findViewById(R.id.discuz_main_menu).performClick();
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		User user = new User();
		user.setMember_uid("1");
		AppContext.getInstance().setUser(user);
		// Returning RESULT_OK from the login screen reloads page 1, which is why the count drops
		// back to 50.
		shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
		waitFor(() -> a.adapter.getCount() == 50);
		a.findViewById(R.id.discuz_main_menu).performClick();
		Intent publish = shadowOf(a).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals("5", publish.getStringExtra("fid"));

		// A second opening shows the cache, then the network's answer: the form still gets each type once.
		SectionActivity first = section("3", "General Chat");
		waitFor(() -> first.adapter.getCount() == 2);
		SectionActivity again = section("3", "General Chat");
		// Once the network answer has replaced the cached rows, the types handed to the form still
		// number 3, not 6.
		waitFor(() -> !again.loadedFromCache);
		again.findViewById(R.id.discuz_main_menu).performClick();
		assertEquals(3, ((List<?>) shadowOf(again).getNextStartedActivity().getSerializableExtra("types")).size());
	}

	@Test
	public void myThreadsAndFavouritesListTheUsersThreads() {
		// Both screens list the logged-in user's own items, so a session is needed first.
		logIn("alice", "alice123");
		ThemeActivity mine = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		assertOpens(click(list(mine), "A long thread"), DetailActivity.class, "103");
		List<String> shown = texts(list(mine));
		assertTrue(shown.contains("Screenshot of the new layout") && shown.contains("Forum rules"));
		assertFalse(shown.contains("Welcome to the forum"));

		CollectActivity favs = Robolectric.buildActivity(CollectActivity.class).setup().get();
		assertOpens(click(list(favs), "Selling a used phone"), DetailActivity.class, "105");
		assertTrue(texts(list(favs)).contains("A long thread"));
		// The list's adapter counts one row more than the items, so 3 rows mean 2 favourites.
		assertEquals(2, list(favs).getAdapter().getCount() - 1);
	}

	@Test
	public void messagesShowTheEmptyView() {
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// With nothing to show, the empty view is visible and the progress view is hidden.
		assertEquals(View.VISIBLE, a.findViewById(android.R.id.empty).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.discuz_progress_view).getVisibility());
	}

	@Test
	public void eachListShowsItsCacheBeforeTheNetworkAnswers() {
		logIn("alice", "alice123");
		MainActivity main = launch().get();
		main.findViewById(R.id.discuz_toolbar_button_bbs).performClick();
		HomeFragment home = fragment(main, 0);
		CategoryFragment forums = fragment(main, 1);
		// Opens every list once while the server runs, so each one has a stored answer.
		waitFor(() -> home.adapter.getChildrenCount(0) == 5 && forums.adapter.getGroupCount() == 3);
		SectionActivity s = section("3", "General Chat");
		waitFor(() -> s.adapter.getCount() == 2);
		Activity[] lists = {Robolectric.buildActivity(ThemeActivity.class).setup().get(),
				Robolectric.buildActivity(CollectActivity.class).setup().get()};
		for (Activity a : lists) {
			// Waiting for the progress view to hide makes sure each screen's response has arrived
			// before the server stops.
			waitFor(() -> a.findViewById(R.id.discuz_progress_view).getVisibility() == View.GONE);
		}
		// From here on, each screen can only fill from what it stored earlier.
		server.stop();

		main = launch().get();
		assertEquals(5, ((HomeFragment) fragment(main, 0)).adapter.getChildrenCount(0));
		assertEquals(3, ((CategoryFragment) fragment(main, 1)).adapter.getGroupCount());
		SectionActivity again = section("3", "General Chat");
		assertEquals(2, again.adapter.getCount());
		// Section 4 was never opened, so it has no cache and starts empty.
		assertEquals(0, section("4", "Android Help").adapter.getCount());
		assertEquals(3, list(Robolectric.buildActivity(ThemeActivity.class).setup().get()).getAdapter().getCount() - 1);
		assertEquals(2, list(Robolectric.buildActivity(CollectActivity.class).setup().get()).getAdapter().getCount() - 1);
		// After the failed network request ends the progress view, the 2 cached rows are still
		// shown.
		waitFor(() -> again.progressView.getVisibility() == View.GONE);
		assertEquals(2, again.adapter.getCount());
	}
}
