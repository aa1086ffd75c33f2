package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.volley.task.RequestChannels;

import forumserver.ForumServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in forum server for each test and points the JVM's HTTP proxy at it, or at the
 * port that -Dforum.proxyPort names (a server started by hand).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ForumTestBase {
	protected ForumServer server;

	@Before
	public void startServer() throws Exception {
		// Fresh request queues: the app's are static, and a delivery dropped with the last test's looper stalls them.
		for (String name : new String[] {"requests", "images"}) {
			java.lang.reflect.Field queue = RequestChannels.class.getDeclaredField(name);
			queue.setAccessible(true);
			queue.set(null, null);
		}
		String port = System.getProperty("forum.proxyPort");
		if (port == null) {
			server = new ForumServer(0, true);
			server.start();
			port = String.valueOf(server.getListeningPort());
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper until the condition holds, while the request threads work. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Runs the step with the proxy pointed at a closed port, so each request fails to connect. */
	protected static void offline(Runnable step) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			step.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts MainActivity as the launcher does. */
	protected static ActivityController<MainActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
	}

	/** Waits for the screen to open the captcha screen for request 1001. */
	protected static IntentForResult awaitCaptcha(Activity screen) {
		waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		IntentForResult captcha = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(AuthCodeActivity.class.getName(), captcha.intent.getComponent().getClassName());
		assertEquals(1001, captcha.requestCode);
		return captcha;
	}

	/** What the captcha screen returns for a code. */
	protected static Intent code(String code) {
		return new Intent().putExtra("imageCode", code);
	}

	/** Logs in through LoginActivity with captchas off (turned back on after). */
	protected void logIn(String user, String pass) {
		server.setCaptcha(false);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.discuz_login_username)).setText(user);
		((EditText) login.findViewById(R.id.discuz_login_password)).setText(pass);
		login.findViewById(R.id.discuz_login_button).performClick();
		waitFor(login::isFinishing);
		server.setCaptcha(true);
	}
}
