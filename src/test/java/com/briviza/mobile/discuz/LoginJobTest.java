/*
 * Tests for the login screen and its captcha dialog. They cover the field checks, the captcha
 * round trip that saves the user and cookie, cancelled or failed requests that close the progress
 * dialog, and server refusals shown as toasts. They also check a login that needs no captcha and
 * the AuthCodeActivity dialog on its own. Each test starts from a fresh LoginActivity built before
 * it.
 */
package com.briviza.mobile.discuz;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.android.volley.image.NetworkImageView;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class LoginJobTest extends ForumTestBase {
	private LoginActivity login;

	@Before
	public void open() {
		// A new activity per test keeps dialogs and results from one test out of the next.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Types both fields and presses the login button. Validation and the request happen only after
	 * the click.
	 */
	private void submit(String user, String pass) {
		((EditText) login.findViewById(R.id.discuz_login_username)).setText(user);
		((EditText) login.findViewById(R.id.discuz_login_password)).setText(pass);
		login.findViewById(R.id.discuz_login_button).performClick();
	}

	@Test
	public void loginChecksFieldsAsksTheCaptchaThenSavesUserAndCookie() {
		submit("", "alice123");
		waitForToast(login.getString(R.string.discuz_login_username_tips));
		submit("alice", "");
		waitForToast(login.getString(R.string.discuz_login_password));
		// Neither empty-field case got as far as starting the captcha screen.
		assertNull(shadowOf(login).peekNextStartedActivityForResult());

		submit("alice", "alice123");
		IntentForResult captcha = awaitCaptcha(login);
		// The captcha screen is handed a seccode image URL that carries a sechash.
		assertTrue(captcha.intent.getStringExtra("imageURL").contains("module=seccode&sechash="));
		// Answers the captcha with the code the test server last issued, so the login succeeds.
		shadowOf(login).receiveResult(captcha.intent, RESULT_OK, code(server.lastCode()));
		waitFor(login::isFinishing);
		waitForToast("Welcome back, alice");
		assertEquals(RESULT_OK, shadowOf(login).getResultCode());
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("alice", AppContext.getInstance().getCurrentUser().getMember_username());
		assertEquals("1", UserPrefs.loadUser(app).getMember_uid());
		// The saved cookie starts with dz_auth=, which is what a later GET sends back.
		assertTrue(UserPrefs.getUserCookie(app).startsWith("dz_auth="));
	}

	@Test
	public void refusalsToastTheServersMessageAndNoCaptchaLogsInStraightAway() {
		// Backing out of the captcha screen, or a request that fails, closes the dialog.
		submit("alice", "alice123");
		// Cancelling the captcha hides the dialog at once, with no wait needed.
		shadowOf(login).receiveResult(awaitCaptcha(login).intent, RESULT_CANCELED, null);
		assertFalse(login.progressDialog.isShowing());
		offline(() -> {
			submit("alice", "alice123");
			waitFor(() -> !login.progressDialog.isShowing());
		});
		submit("alice", "alice123");
		IntentForResult captcha = awaitCaptcha(login);
		// The captcha is fetched while online. Only the submission of the code then fails.
		offline(() -> {
			shadowOf(login).receiveResult(captcha.intent, RESULT_OK, code(server.lastCode()));
			waitFor(() -> !login.progressDialog.isShowing());
		});

		submit("alice", "alice123");
		shadowOf(login).receiveResult(awaitCaptcha(login).intent, RESULT_OK, code("WRONG"));
		waitForToast("The verification code is wrong");

		// With the captcha switched off, credentials go straight to the server.
		server.setCaptcha(false);
		submit("alice", "bad");
		waitForToast("Wrong username or password");
		assertFalse(login.isFinishing());
		assertFalse(AppContext.getInstance().isLoggedIn());

		submit("bob", "bob456");
		waitFor(login::isFinishing);
		// bob logs in without any captcha screen being started, and his uid is 2.
		assertNull(shadowOf(login).peekNextStartedActivityForResult());
		assertEquals("2", AppContext.getInstance().getCurrentUser().getMember_uid());
	}

	@Test
	public void captchaShowsTheImageAndReturnsTheCode() {
		submit("alice", "alice123");
		Intent intent = awaitCaptcha(login).intent;
		// Builds the dialog from the intent the login screen started, so it loads the same image
		// URL.
		AuthCodeActivity dialog = Robolectric.buildActivity(AuthCodeActivity.class, intent).setup().get();
		NetworkImageView image = dialog.findViewById(R.id.discuz_code_image);
		waitFor(() -> image.getDrawable() != null);
		assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		dialog.findViewById(R.id.discuz_dialog_btn_ok).performClick();
		// An empty code only toasts a tip and keeps the dialog open.
		waitForToast(dialog.getString(R.string.discuz_publish_image_code_tips));
		assertFalse(dialog.isFinishing());
		((EditText) dialog.findViewById(R.id.discuz_code_edit)).setText("AB12");
		dialog.findViewById(R.id.discuz_dialog_btn_ok).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(RESULT_OK, shadowOf(dialog).getResultCode());
		// The typed code comes back under the imageCode extra.
		assertEquals("AB12", shadowOf(dialog).getResultIntent().getStringExtra("imageCode"));

		AuthCodeActivity other = Robolectric.buildActivity(AuthCodeActivity.class, intent).setup().get();
		// Cancel closes the dialog without a code.
		other.findViewById(R.id.discuz_dialog_btn_cancel).performClick();
		assertTrue(other.isFinishing());
	}
}
