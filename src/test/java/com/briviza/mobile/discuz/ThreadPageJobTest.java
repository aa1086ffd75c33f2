/*
 * Opens DetailActivity for given thread ids and inspects the HTML it hands its WebView through
 * loadDataWithBaseURL: posts, avatars, floor names, attachments and sort options. It then drives
 * DetailWebViewClient with a next-page link, an image link, a forum thread link and an outside
 * link. Finally it checks buildContent and DetailLoadCallback against hand-written JSON, including
 * how maxposition decides whether a next link is shown.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.briviza.mobile.discuz.api.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThreadPageJobTest extends ForumTestBase {

	/**
	 * Passes the tid and formhash as extras and runs the activity through setup. It then waits
	 * until the WebView has been given HTML at least once, so callers always get a rendered page.
	 */
	static DetailActivity open(String tid) {
		Intent intent = new Intent().putExtra("tid", tid).putExtra("formhash", "f");
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		waitFor(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null);
		return a;
	}

	/**
	 * Returns the data of the latest loadDataWithBaseURL call, so after a reload it reflects the
	 * newest page.
	 */
	static String page(DetailActivity a) {
		return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void threadPageShowsPostsAttachmentAndSortOptions() {
		String html = page(open("104"));
		// Passing html as the message prints the whole page if the check fails. Thread 104 is
		// expected to show bold author names, a formatted date, a small avatar URL, the floor
		// names 楼主 and 沙发, and its attachment as an img tag with a full URL.
		assertTrue(html, html.contains("Screenshot of the new layout") && html.contains("<b>alice</b>")
				&& html.contains("<b>bob</b>") && html.contains("2026-12-15 11:05")
				&& html.contains("http://forum.example/uc_server/avatar.php?uid=2&size=small")
				&& html.contains(">楼主<") && html.contains(">沙发<")
				&& html.contains("<img src='http://forum.example/data/attachment/forum/202612/16/a1.png'"));
		// The [attach] tag must be replaced. A single-page thread gets no next link, and a thread
		// without sort data gets no sort table.
		assertFalse(html.contains("[attach]") || html.contains("discuz://next") || html.contains("class=\"sort\""));

		html = page(open("105"));
		assertTrue(html, html.contains("<b>Trade</b>") && html.contains("Price</td><td>120 USD")
				&& html.contains("Harbour City"));
	}

	@Test
	public void nextAppendsTheLastPageAndLinksOpenTheirScreens() {
		DetailActivity a = open("103");
		// The first page of thread 103 is expected to end at reply 39 and offer a next link.
		assertTrue(page(a).contains("discuz://next") && page(a).contains("Reply 39 ")
				&& !page(a).contains("Reply 40 "));
		DetailWebViewClient client = (DetailWebViewClient) shadowOf(a.webView).getWebViewClient();
		List<String> urls = new ArrayList<>();
		// The replacement WebView records each loadUrl instead of running it, so the calls made
		// for the next page can be read back.
		a.webView = new WebView(a) {
			@Override
			public void loadUrl(String url) {
				urls.add(url);
			}
		};
		assertTrue(client.shouldOverrideUrlLoading(a.webView, "discuz://next"));
		// Two calls are expected in order. The first appends the next page's posts as a JSON
		// array, starting after reply 39 and reaching reply 44. The second hides the next button.
		waitFor(() -> urls.size() == 2);
		assertTrue(urls.get(0), urls.get(0).startsWith("javascript:append([") && urls.get(0).contains("Reply 44 ")
				&& !urls.get(0).contains("Reply 39 "));
		assertEquals("javascript:hideNextButton();", urls.get(1));

		String img = "http://forum.example/data/attachment/forum/202612/16/a1.png";
		client.shouldOverrideUrlLoading(a.webView, "discuz://img/" + img);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(img, next.getStringExtra("imageURL"));

		// A thread-123-1-1.html link on the forum host opens another DetailActivity for tid 123.
		// Any other http URL goes out as an ACTION_VIEW intent.
		client.shouldOverrideUrlLoading(a.webView, "http://bbs.forum.example/thread-123-1-1.html");
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("123", next.getStringExtra("tid"));

		client.shouldOverrideUrlLoading(a.webView, "http://example.org/x");
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://example.org/x", next.getDataString());
	}

	@Test
	public void loneAttachmentsAreAppendedAndFullPagesNeedNoNext() {
		DetailActivity a = open("105");
		String post = "'author':'a','authorid':'1','dateline':'d',";
		String json = "{'Variables':{'thread':{'subject':'S','maxposition':'40'},'cache_custominfo_postno':['#','楼主'],"
				+ "'postlist':[{" + post + "'pid':'1','number':'1','message':'m'},{" + post + "'pid':'2','number':'2',"
				+ "'message':'see','attachments':{'9':{'aid':'9','url':'u/','attachment':'x.png'}}}]}}";
		// The second post has no name in the two-entry floor list, so it shows as "2楼" from its
		// number. Its message has no [attach] tag, so the image is expected right after the text,
		// built from the forum host plus 'u/' and 'x.png'.
		String body = a.buildContent(ResponseParser.parseDetails(json));
		assertTrue(body, body.contains(">楼主<") && body.contains(">2楼<")
				&& body.contains("see<img src='http://forum.example/u/x.png'") && !body.contains("class=\"sort\""));

		a.currentPage = 1;
		DetailLoadCallback callback = new DetailLoadCallback(a, a);
		// maxposition 40 is expected to give one page with no next link, and 41 to give two pages
		// with one. This matches 40 posts a page: 40/40 = 1, while 41 needs a second page.
		callback.onResult(callback.parse(json));
		assertEquals(1, a.pageCount);
		assertFalse(page(a).contains("discuz://next"));
		callback.onResult(callback.parse(json.replace("'40'", "'41'")));
		assertEquals(2, a.pageCount);
		assertTrue(page(a).contains("discuz://next"));
	}
}
