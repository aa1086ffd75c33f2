/*
 * Tests for posting a new thread. openForm logs in, opens a section and starts the publish form
 * from its menu button. The section and the launch request are kept in fields so the form's result
 * can be handed back to the section. The tests cover the order of the field checks, the type
 * picker, the captcha, server refusals, a forum without types, and the new thread appearing after
 * the list reloads.
 */
package com.briviza.mobile.discuz;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.discuz.app.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class PublishJobTest extends ForumTestBase {
	/**
	 * Set by openForm. They let a test return a result to the section that launched the form.
	 */
	private SectionActivity section;
	private IntentForResult opened;

	/** Logged in, opens forum fid's thread list and its publish button's form. */
	private PublishActivity openForm(String fid) {
		logIn("alice", "alice123");
		section = Robolectric.buildActivity(SectionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SectionActivity.class).putExtra("fid", fid).putExtra("section_title", "F")).setup().get();
		// Waits for threads to arrive before pressing the menu button.
		waitFor(() -> section.adapter.getCount() > 0);
		section.findViewById(R.id.discuz_main_menu).performClick();
		opened = shadowOf(section).getNextStartedActivityForResult();
		// The form is started for a result with request code 1000.
		assertEquals(1000, opened.requestCode);
		return Robolectric.buildActivity(PublishActivity.class, opened.intent).setup().get();
	}

	/**
	 * Fills the subject and body and presses the toolbar button that submits.
	 */
	private static void send(PublishActivity form, String subject, String content) {
		((EditText) form.findViewById(R.id.discuz_publish_title)).setText(subject);
		((EditText) form.findViewById(R.id.discuz_publish_desc)).setText(content);
		form.findViewById(R.id.discuz_main_menu).performClick();
	}

	@Test
	public void newThreadIsCheckedPostedWithTheCaptchaAndShowsInTheList() {
		PublishActivity form = openForm("3");
		// The checks run in order: subject first, then content, then type. No captcha starts until
		// all three pass.
		send(form, "", "");
		waitForToast(form.getString(R.string.discuz_publish_subject_tips));
		send(form, "Tested thread", "");
		waitForToast(form.getString(R.string.discuz_publish_content_tips));
		send(form, "Tested thread", "Body");
		waitForToast(form.getString(R.string.discuz_publish__type_tips));
		assertTrue(shadowOf(form).peekNextStartedActivityForResult() == null);

		form.findViewById(R.id.discuz_publish_type).performClick();
		// Returns the type picker's answer, id 2 "Sharing", as if the user had chosen it.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, RESULT_OK,
				new Intent().putExtra("categoryid", "2").putExtra("categoryname", "Sharing"));
		form.findViewById(R.id.discuz_main_menu).performClick();
		shadowOf(form).receiveResult(awaitCaptcha(form).intent, RESULT_OK, code(server.lastCode()));
		waitForToast("Thread posted");
		assertTrue(form.isFinishing());
		assertEquals(RESULT_OK, shadowOf(form).getResultCode());

		// Passing RESULT_OK back to the section reloads its list, and the new subject appears
		// there.
		shadowOf(section).receiveResult(opened.intent, RESULT_OK, null);
		waitFor(() -> {
			for (int i = 0; i < section.adapter.getCount(); i++) {
				if ("Tested thread".equals(section.adapter.getItem(i).getSubject())) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void refusalsToastTheServersMessageAndAForumWithoutTypesNeedsNone() {
		PublishActivity form = openForm("2");
		// Forum 2 has no thread types, so the type row is hidden and the post goes through without
		// one.
		assertEquals(View.GONE, form.findViewById(R.id.discuz_publish_type).getVisibility());
		send(form, "Subject", "Body");
		shadowOf(form).receiveResult(awaitCaptcha(form).intent, RESULT_OK, code("WRONG"));
		waitForToast("The verification code is wrong");
		assertFalse(form.isFinishing());

		server.setCaptcha(false);
		// Logging out mid-form makes the next submit toast a login request, and the form stays
		// open.
		AppContext.getInstance().logout();
		form.findViewById(R.id.discuz_main_menu).performClick();
		waitForToast("Please log in first");
		assertFalse(form.isFinishing());

		logIn("alice", "alice123");
		server.setCaptcha(false);
		form.findViewById(R.id.discuz_main_menu).performClick();
		waitForToast("Thread posted");
		assertTrue(form.isFinishing());
		// With the captcha off, the post succeeds without starting the captcha screen.
		assertTrue(shadowOf(form).peekNextStartedActivityForResult() == null);
	}

	@Test
	public void typePickerListsTheForumsTypesAndReturnsTheChosenOne() {
		PublishActivity form = openForm("3");
		form.findViewById(R.id.discuz_publish_type).performClick();
		IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(1000, pick.requestCode);
		// Builds the picker from the form's own intent, so it lists forum 3's types.
		GroupActivity group = Robolectric.buildActivity(GroupActivity.class, pick.intent).setup().get();
		ListView list = group.findViewById(R.id.discuz_listview);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			names.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append(';');
		}
		assertEquals("Question;Sharing;Off-topic;", names.toString());

		// Position 2 is "Off-topic", whose id is "3", so the id is not the position.
		shadowOf(list).performItemClick(2);
		assertTrue(group.isFinishing());
		Intent result = shadowOf(group).getResultIntent();
		assertEquals(RESULT_OK, shadowOf(group).getResultCode());
		assertEquals("3", result.getStringExtra("categoryid"));
		assertEquals("Off-topic", result.getStringExtra("categoryname"));
		shadowOf(form).receiveResult(pick.intent, RESULT_OK, result);
		// The form shows the chosen type's name on its type row.
		assertEquals("Off-topic", ((TextView) form.findViewById(R.id.discuz_publish_type)).getText().toString());
	}
}
