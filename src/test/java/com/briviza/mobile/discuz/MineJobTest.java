/*
 * Tests for the Mine tab. Logged out, the avatar, theme and collect rows lead to login, while
 * messages open directly. Once logged in, the tab shows the name, the logout row and an avatar
 * that is decoded again when asked for at another size. Logging out clears the name, avatar,
 * session and cookie. The screen refreshes its state on pause and resume.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.util.UserPrefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MineJobTest extends ForumTestBase {

	/**
	 * Clicks the view and checks the next started activity, taking it off the queue so later
	 * checks see only new launches.
	 */
	private static void assertOpens(MainActivity main, int id, Class<?> screen) {
		main.findViewById(id).performClick();
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns null when there is no drawable, so waitFor can poll until the image is set.
	 */
	private static Bitmap avatar(ImageView view) {
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void mineShowsTheLoginStateAndOpensItsScreens() {
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		((RadioButton) main.findViewById(R.id.discuz_toolbar_button_mine)).setChecked(true);
		// Runs the tab switch on the main looper, then clears launches made before it so
		// assertOpens sees only the clicks that follow.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(main).clearNextStartedActivities();
		TextView name = main.findViewById(R.id.discuz_mine_name);
		ImageView avatar = main.findViewById(R.id.discuz_mine_avatar);
		View logout = main.findViewById(R.id.discuz_mine_logout);
		String notLoggedIn = main.getString(R.string.discuz_not_login);
		assertEquals(notLoggedIn, name.getText().toString());
		assertEquals(View.GONE, logout.getVisibility());
		assertOpens(main, R.id.discuz_mine_avatar, LoginActivity.class);
		// After pause and resume the avatar is still clickable, so it still leads to login.
		controller.pause().resume();
		assertTrue(avatar.isClickable());
		assertOpens(main, R.id.discuz_mine_theme, LoginActivity.class);
		assertOpens(main, R.id.discuz_mine_collect, LoginActivity.class);
		assertOpens(main, R.id.discuz_mine_message, MessageActivity.class);

		logIn("alice", "alice123");
		// Pause and resume make the tab read the new login state.
		controller.pause().resume();
		assertEquals("alice", name.getText().toString());
		assertEquals(View.VISIBLE, logout.getVisibility());
		waitFor(() -> avatar(avatar) != null);
		// The avatar is first shown at 48 pixels wide.
		assertEquals(48, avatar(avatar).getWidth());
		// The same avatar asked for at another size is decoded at that size.
		RequestChannels.images().getSender().getImageLoader().get("http://bbs.forum.example/uc_server/avatar.php?uid=1&size=small",
				new MineFragmentUpdateListener(HomeForumJobsTest.fragment(main, 2)), 24, 24);
		waitFor(() -> avatar(avatar).getWidth() == 24);
		assertOpens(main, R.id.discuz_mine_theme, ThemeActivity.class);

		logout.performClick();
		assertEquals(notLoggedIn, name.getText().toString());
		assertNull(avatar(avatar));
		assertFalse(AppContext.getInstance().isLoggedIn());
		// Logging out leaves an empty cookie string in the preferences.
		assertEquals("", UserPrefs.getUserCookie(main));
		assertOpens(main, R.id.discuz_mine_avatar, LoginActivity.class);
	}
}
