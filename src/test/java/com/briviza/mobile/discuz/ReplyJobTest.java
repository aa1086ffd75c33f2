/*
 * Tests for replying on a thread page. The Done key or the send button posts the text. An empty
 * reply or a logged-out user gets a toast. Tapping a post's reply link makes the next reply go to
 * that post.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReplyJobTest extends ForumTestBase {

	/**
	 * Sets the text and fires the keyboard's Done action, which sends the reply.
	 */
	private static void send(DetailActivity a, String text) {
		EditText edit = a.findViewById(R.id.discuz_post_edittext);
		edit.setText(text);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Test
	public void enterSendsTheReplyToTheThreadOrTheTappedPost() {
		DetailActivity a = ThreadPageJobTest.open("104");
		// Empty text only toasts a tip; text sent while logged out asks for a login.
		send(a, "");
		waitForToast(a.getString(R.string.discuz_detail_reply_tips));
		send(a, "Too early");
		waitForToast("Please log in first");

		logIn("bob", "bob456");

		send(a, "Nice shot");
		waitFor(() -> ThreadPageJobTest.page(a).contains("Nice shot"));
		// A successful reply clears the edit box and shows the new text in the page.
		assertEquals("", a.postEdit.getText().toString());
		assertEquals("Reply posted", ShadowToast.getTextOfLatestToast());

		Matcher pid = Pattern.compile("discuz://reply/(\\d+)").matcher(ThreadPageJobTest.page(a));
		pid.find();
		shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "discuz://reply/" + pid.group(1));
		send(a, "About the first post");
		waitFor(() -> ThreadPageJobTest.page(a).contains("About the first post"));
		// The tapped link's id becomes the reply target.
		assertEquals(pid.group(1), a.replyThreadId);
		// The send button posts the same way as the Done key.
		a.postEdit.setText("Sent with the button");
		a.findViewById(R.id.discuz_detail_send).performClick();
		waitFor(() -> ThreadPageJobTest.page(a).contains("Sent with the button"));
	}
}
