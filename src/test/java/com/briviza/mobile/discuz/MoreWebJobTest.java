/*
 * Tests for the More tab and the web page screen. Each More row opens WebViewActivity with a
 * thread URL and the row's text as the title. The back key walks the page history before it closes
 * the screen, while the toolbar back button closes the screen at once.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class MoreWebJobTest extends ForumTestBase {

	@Test
	public void eachMoreRowOpensItsPageUnderItsTitle() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Takes any activity already started at launch off the queue, so the loop sees only the
		// rows' intents.
		shadowOf(main).getNextStartedActivity();
		((RadioButton) main.findViewById(R.id.discuz_toolbar_button_free)).setChecked(true);
		int[] rows = {R.id.discuz_setting_view1, R.id.discuz_setting_view2, R.id.discuz_setting_view3,
				R.id.discuz_setting_view4, R.id.discuz_setting_view5, R.id.discuz_setting_view6, R.id.discuz_setting_view7};
		// Thread ids pair with the rows by index; each URL has the form thread-<id>-1-1.html.
		String[] threads = {"1765377", "1765378", "1765382", "58664", "1178846", "1765383", "190468"};
		for (int i = 0; i < rows.length; i++) {
			TextView row = main.findViewById(rows[i]);
			row.performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("http://bbs.forum.example/thread-" + threads[i] + "-1-1.html", next.getStringExtra("uri"));
			assertEquals(row.getText().toString(), next.getStringExtra("title"));
		}
	}

	@Test
	public void webPageLoadsAndBackWalksItsHistoryThenCloses() {
		String uri = "http://bbs.forum.example/thread-58664-1-1.html";
		Intent intent = new Intent().putExtra("uri", uri).putExtra("title", "Help");
		WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf(a.webView);
		assertEquals(uri, web.getLastLoadedUrl());
		assertEquals("Help", ((TextView) a.findViewById(R.id.discuz_main_title)).getText().toString());

		// The shadow web view only has history entries that are pushed by hand. With two entries
		// it can go back.
		web.pushEntryToHistory(uri);
		// A link tapped inside the page loads in the same view.
		web.getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://bbs.forum.example/faq.php");
		assertEquals("http://bbs.forum.example/faq.php", web.getLastLoadedUrl());
		web.pushEntryToHistory("http://bbs.forum.example/faq.php");
		// The first back press goes back one page, and the screen stays open.
		a.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(a.isFinishing());
		// The second back press closes the screen.
		a.onBackPressed();
		assertTrue(a.isFinishing());

		a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		shadowOf(a.webView).pushEntryToHistory(uri);
		shadowOf(a.webView).pushEntryToHistory("http://bbs.forum.example/faq.php");
		// The toolbar back button closes the screen even when there is history to go back through.
		a.findViewById(R.id.discuz_main_back).performClick();
		assertTrue(a.isFinishing());
	}
}
