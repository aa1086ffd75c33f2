/*
 * Shows one forum thread in a WebView and lets the user reply. onCreate reads the "tid" and
 * "formhash" extras, then requests page currentPage of posts with tag "_details". buildContent
 * turns a loaded Details into HTML by filling the DetailContent.html asset once per post and
 * putting a DetailBody.html table of thread options in front when there are any. sendReply posts
 * the trimmed reply text for replyThreadId with formHash. The WebView is paused, resumed and
 * destroyed together with the activity.
 */
package com.briviza.mobile.discuz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;
import com.android.volley.task.TaskSender;

import com.briviza.mobile.discuz.api.MessageSendTask;
import com.briviza.mobile.discuz.api.PostListTask;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.model.Attachments;
import com.briviza.mobile.discuz.model.DetailOptions;
import com.briviza.mobile.discuz.model.Details;
import com.briviza.mobile.discuz.model.Posts;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.EditTextHelper;
import com.briviza.mobile.discuz.util.ReflectionUtil;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailActivity extends BaseActivity implements
		View.OnClickListener {

	// view objects
	private TextView titleView;
	private ImageView backButton;
	private ImageView sendButton;
	EditText postEdit;
	WebView webView;
	View progressView;

	// data model objects
	private TaskSender requestQueue;
	/**
	 * Page number sent with PostListTask; starts at the first page.
	 */
	volatile int currentPage = 1;
	boolean loaded;
	volatile int pageCount;
	/**
	 * Set to the opened thread's id in onCreate, so replies go to that thread.
	 */
	String replyThreadId = "";
	String formHash = "";
	private String threadId;

	final String buildContent(Details resp) {
		List<Posts> posts = resp.getPosts();
		StringBuilder sb = new StringBuilder();
		for (int i = 0, iLen = posts.size(); i < iLen; i++) {
			Posts p = posts.get(i);
			String levelText = p.getLevelText();
			// Without level text the label is the post number plus 楼, e.g. post 3 gives "3楼".
			if (TextUtils.isEmpty(levelText)) {
				levelText = p.getNumber() + "楼";
			}
			// The message goes in as HTML after its attachment tags become img tags, while the
			// other per-post fields pass through htmlText.
			String message = replaceAttachments(p.getMessage(),
					p.getAttachments());
			// A fresh copy of the template is read for each post so every post fills its own
			// placeholders.
			String template = CommonUtil.readAssetText(this,
					"DetailContent.html");
			template = template.replace("{$index}", htmlText(p.getPid()))
					.replace("{$content}", message)
					.replace("{$author}", htmlText(p.getAuthor()))
					.replace("{$authorid}", htmlText(p.getAuthorid()))
					.replace("{$created}", htmlText(p.getDateline()))
					.replace("{$levelText}", htmlText(levelText))
					.replace("{$avatarURL}",
							"http://forum.example/uc_server/avatar.php?uid="
									+ htmlText(p.getAuthorid()) + "&size=small");
			sb.append(template);
		}

		List<DetailOptions> options = resp.getOptions();
		StringBuilder optionHtmls = new StringBuilder();
		for (DetailOptions opt : options) {
			optionHtmls.append("<tr>");
			optionHtmls.append("<td width=\"80px\">" + htmlText(opt.getTitle()) + "</td>");
			optionHtmls.append("<td>" + opt.getValue() + "</td>");
			optionHtmls.append("</tr>");
		}
		String body = "";
		// The options block is built only when at least one option row exists; otherwise an empty
		// string is prefixed.
		if (optionHtmls.toString().length() > 0) {
			body = CommonUtil.readAssetText(this, "DetailBody.html");
			body = body.replace("{$threadsortname}", htmlText(resp.getThreadsortname()))
					.replace("{$body}", optionHtmls.toString());
		}
		// Placed in front so the options table comes before all posts.
		sb.insert(0, body);
		return sb.toString();
	}

	private static String htmlText(String text) {
		// Null stays null; other text is HTML-escaped, e.g. "<b>" becomes "&lt;b&gt;".
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	private String replaceAttachments(String body,
			final Map<String, Attachments> attachments) {
		// A null or empty body gives "", and with no attachments the body comes back unchanged.
		if (TextUtils.isEmpty(body)) {
			return "";
		}

		if (attachments.size() == 0) {
			return body;
		}

		boolean hasMatchedAttachments = false;
		// Matches tags like [attach]123[/attach], capturing 123 as the attachment map key.
		Matcher matcher = Pattern.compile("\\[attach\\](\\d+)\\[/attach\\]")
				.matcher(body);
		while (matcher != null && matcher.find()) {
			String attachmentId = matcher.group(1);
			// Tags whose id has no entry in the map are left as written.
			if (attachments.containsKey(attachmentId)) {
				Attachments attachment = attachments.get(attachmentId);
				// The image address is the forum root followed by the attachment's url and file
				// parts joined as they are.
				StringBuilder sb = new StringBuilder(
						"http://forum.example/").append(
						attachment.getUrl()).append(
						attachment.getAttachment());
				String html = "<img src='"
						+ sb.toString()
						+ "' border=\"0\" alt=\"\" onclick=\"zoom(this, this.src, 0, 0, 0)\"/>";
				// Replaces every copy of this tag text; the matcher keeps scanning the original
				// string, so a repeated tag matches again but finds nothing left to replace.
				body = body.replace(matcher.group(0), html);
				hasMatchedAttachments = true;
			}
		}

		// No inline placeholder matched: append every attachment as an image
		if (!hasMatchedAttachments && attachments.size() > 0) {
			// Reached when no tag matched, e.g. no tags at all or only unknown ids; every
			// attachment is then appended after the text in map iteration order.
			StringBuilder imageHtml = new StringBuilder();
			for (Map.Entry<String, Attachments> entry : attachments.entrySet()) {
				Attachments attachment = entry.getValue();
				StringBuilder sb = new StringBuilder(
						"http://forum.example/").append(
						attachment.getUrl()).append(
						attachment.getAttachment());
				String html = "<img src='"
						+ sb.toString()
						+ "' border=\"0\" alt=\"\" onclick=\"zoom(this, this.src, 0, 0, 0)\"/>";
				imageHtml.append(html);
			}
			return new StringBuilder(body).append(imageHtml.toString())
					.toString();
		}
		return body;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		progressView = findViewById(R.id.discuz_progress_view);
		titleView = (TextView) findViewById(R.id.discuz_main_title);
		titleView.setText(getTitle());
		backButton = (ImageView) findViewById(R.id.discuz_main_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		postEdit = (EditText) findViewById(R.id.discuz_post_edittext);
		sendButton = (ImageView) findViewById(R.id.discuz_detail_send);
		sendButton.setOnClickListener(this);
		EditTextHelper.attachSoftInput(postEdit);
		webView = (WebView) findViewById(R.id.discuz_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page loading for the WebView is handled by DetailWebViewClient, which gets this
		// activity.
		webView.setWebViewClient(new DetailWebViewClient(this, this));
		// Pressing Enter in the reply box runs the same ReplyTipRunnable as the send button.
		EditTextHelper.setOnEnterAction(postEdit, new ReplyTipRunnable(this));
	}

	final void loadDetails() {
		requestQueue.send(new PostListTask("_details",
				threadId, currentPage), new DetailLoadCallback(this, this));
	}

	final void sendReply() {
		String content = postEdit.getText().toString().trim();
		// The reply goes to replyThreadId with the formhash received from the launching screen.
		requestQueue.send(new MessageSendTask(replyThreadId, content, formHash),
				new PostResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.discuz_detail_send) {
			// The page is scrolled to the top before the reply runnable runs; the button does not
			// call sendReply itself.
			webView.scrollTo(0, 0);
			new ReplyTipRunnable(this).run();
		} else if (v.getId() == R.id.discuz_main_back) {
			finish();
			CommonUtil.fadeTransition(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuz_detail_layout);
		initViews();
		Intent intent = getIntent();
		formHash = intent.getStringExtra("formhash");
		threadId = intent.getStringExtra("tid");
		replyThreadId = threadId;
		requestQueue = RequestChannels.forum().getSender();
		// initViews must run first, since the load callback gets this activity and the views are
		// set up there.
		loadDetails();
	}

	@Override
	public void onDestroy() {
		// Cancels pending requests sent with the "_details" tag before the views go away.
		requestQueue.cancelAll("_details");
		if (null != webView) {
			// The WebView is destroyed and the field cleared, so later code sees null instead of a
			// destroyed view.
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView's onPause and onResume are called by name through ReflectionUtil rather than
		// directly.
		ReflectionUtil.invokeMethodWithArgs(webView, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		ReflectionUtil.invokeMethodWithArgs(webView, "onResume");
	}

}
