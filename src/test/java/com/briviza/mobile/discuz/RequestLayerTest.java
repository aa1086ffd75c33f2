/*
 * Tests for the request layer under the screens. They cover the session cookie, errors from an
 * unreachable server, the timeout retry, cancelling by tag and the image loader. A local stall
 * server holds every request until the test releases it, so a request can be caught queued or in
 * flight. Requests reach test servers through the http.proxyPort system property.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestTracker;
import com.android.volley.error.NetworkError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.impl.BasicNetwork;
import com.android.volley.impl.ImageContainer;
import com.android.volley.impl.ImageListener;
import com.android.volley.impl.ImageLoader;
import com.android.volley.request.StringRequest;
import com.android.volley.task.RequestChannels;
import com.android.volley.task.TaskCallback;
import com.android.volley.task.TaskSender;

import com.briviza.mobile.discuz.api.CollectListTask;
import com.briviza.mobile.discuz.api.LoginTask;
import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.api.ThreadListTask;
import com.briviza.mobile.discuz.api.TopicListTask;
import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.model.User;
import com.briviza.mobile.discuz.url.UrlBuilder;
import com.briviza.mobile.discuz.util.UserPrefs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RequestLayerTest extends ForumTestBase {

	/**
	 * Wraps a parser in a TaskCallback that adds results and errors to the same list. The list's
	 * size then shows how many callbacks arrived.
	 */
	private static <B> TaskCallback<String, B> rec(Function<String, B> parse, List<Object> got) {
		return new TaskCallback<String, B>() {
			@Override
			public B parse(String response) {
				return parse.apply(response);
			}

			@Override
			public void onResult(B result) {
				got.add(result);
			}

			@Override
			public void onError(VolleyError error) {
				got.add(error);
			}
		};
	}

	/**
	 * Sets the JVM-wide proxy port; the tests rely on requests going to that port.
	 */
	private static void useProxyPort(int port) {
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Test
	public void postSavesTheSessionCookieAndAGetSendsItBack() {
		TaskSender sender = RequestChannels.forum().getSender();
		List<Object> got = new ArrayList<>();
		// The login POST stores the cookie. The favourites GET that follows only succeeds by
		// sending it back.
		sender.send(new LoginTask("alice", "alice123", null, null), rec(ResponseParser::parseUser, got));
		waitFor(() -> got.size() == 1);
		assertEquals("1", ((User) got.get(0)).getMember_uid());
		assertTrue(UserPrefs.getUserCookie(RuntimeEnvironment.getApplication()).startsWith("dz_auth="));

		sender.send(new CollectListTask("fav"), rec(ResponseParser::parseCollectList, got));
		waitFor(() -> got.size() == 2);
		List<?> favs = (List<?>) got.get(1);
		assertEquals(2, favs.size());
		assertEquals("103", ((CollectModel) favs.get(0)).getId());
		assertEquals("105", ((CollectModel) favs.get(1)).getId());
	}

	@Test
	public void anUnreachableServerReachesTheErrorCallbackAndEndsTheProgress() throws Exception {
		// Opening and closing a socket on port 0 gives a free port with nothing listening, so
		// connections are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			useProxyPort(closed.getLocalPort());
		}
		List<Object> got = new ArrayList<>();
		RequestChannels.forum().getSender().send(new TopicListTask(), rec(ResponseParser::parseTopics, got));
		ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		View progress = theme.findViewById(R.id.discuz_progress_view);
		// Both the direct callback and the theme screen's own request must end, the screen's by
		// hiding its progress view.
		waitFor(() -> got.size() == 1 && progress.getVisibility() == View.GONE);
		assertTrue(got.get(0) instanceof NetworkError);
	}

	@Test
	public void timeoutsAreRetriedOnceWithALongerTimeoutThenGivenUp() {
		List<Integer> timeouts = new ArrayList<>();
		AtomicInteger resent = new AtomicInteger();
		// Every attempt records its timeout and then throws a socket timeout.
		BasicNetwork network = new BasicNetwork(request -> {
			timeouts.add(request.getTimeoutMs());
			throw new SocketTimeoutException();
		});
		network.setTracker(new RequestTracker() {
			@Override
			public void onRetry(Request<?> request) {
				resent.incrementAndGet();
			}

			@Override
			public void onCanceled(Request<?> request) {
			}
		});
		try {
			network.performRequest(new StringRequest(UrlBuilder.hotThreadUrl(), null));
			fail();
		} catch (VolleyError e) {
			assertTrue(e instanceof TimeoutError);
		}
		// Two attempts, the second with a longer timeout and one retry notice, and then a
		// TimeoutError is thrown.
		assertEquals(2, timeouts.size());
		assertTrue(timeouts.get(1) > timeouts.get(0));
		assertEquals(1, resent.get());
	}

	/** Answers every request once released; keeps the request lines. */
	private static class StallServer extends Thread {
		/**
		 * Port 0 picks a free port. The backlog of 50 is bound to loopback only.
		 */
		final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		final Queue<String> requests = new ConcurrentLinkedQueue<>();
		final CountDownLatch release = new CountDownLatch(1);

		StallServer() throws Exception {
			setDaemon(true);
			start();
		}

		@Override
		public void run() {
			try {
				while (true) {
					Socket s = socket.accept();
					new Thread(() -> answer(s)).start();
				}
			} catch (Exception e) {
				// closed
			}
		}

		private void answer(Socket s) {
			try (Socket c = s) {
				BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
				String line = in.readLine();
				requests.add(line);
				// Reads header lines up to the blank line that ends them. If the client closes
				// early, the thread ends in the catch.
				while (!in.readLine().isEmpty()) {
				}
				// Every connection waits on the same latch, so one countDown releases all of them.
				release.await();
				byte[] body = "{\"Variables\":{\"formhash\":\"f\",\"data\":[],\"forum_threadlist\":[]}}"
						.getBytes(StandardCharsets.UTF_8);
				OutputStream out = c.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
						+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				out.flush();
			} catch (Exception e) {
				// client gone
			}
		}
	}

	@Test
	public void aCancelledTagDeliversNothingBeforeStartOrInFlight() throws Exception {
		StallServer stall = new StallServer();
		useProxyPort(stall.socket.getLocalPort());
		try {
			ActivityController<ThemeActivity> theme = Robolectric.buildActivity(ThemeActivity.class).setup();
			TaskSender sender = RequestChannels.forum().getSender();
			List<Object> kept = new ArrayList<>();
			List<Object> gone = new ArrayList<>();
			// Three topic requests plus the theme screen's own request make the four request lines
			// waited for below.
			for (int k = 0; k < 3; k++) {
				sender.send(new TopicListTask(), rec(ResponseParser::parseTopics, kept));
			}
			waitFor(() -> stall.requests.size() >= 4);
			// all four workers are busy: this one waits in the queue
			sender.send(new ThreadListTask("gone", 1, "5"), rec(ResponseParser::parseSection, gone));
			// Cancels the queued request before it starts. Destroying the screen cancels its
			// request while the server holds it.
			sender.cancelAll("gone");
			theme.destroy(); // cancels "_theme", in flight
			stall.release.countDown();
			waitFor(() -> kept.size() == 3);
			// The sleep lets worker threads deliver, and idling the looper runs any posted
			// callbacks. Only then is it checked that nothing arrived.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertFalse(stall.requests.toString().contains("forumdisplay"));
			assertTrue(gone.isEmpty());
			// The theme's callback never ran, so its progress view is still showing.
			assertEquals(View.VISIBLE, theme.get().findViewById(R.id.discuz_progress_view).getVisibility());
		} finally {
			// Releases and closes the server even if an assertion failed, so blocked threads end.
			stall.release.countDown();
			stall.socket.close();
		}
	}

	private static ImageListener imageListener(List<Object> got) {
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				got.add(error);
			}

			@Override
			public void onResponse(ImageContainer container, boolean isImmediate) {
				// Immediate responses are recorded as "now:" plus the bitmap, later ones as the
				// bitmap itself.
				got.add(isImmediate ? "now:" + container.getBitmap() : container.getBitmap());
			}
		};
	}

	@Test
	public void imageLoaderSharesOneRequestCachesAndReportsErrors() {
		ImageLoader loader = RequestChannels.images().getSender().getImageLoader();
		// nanoTime makes a new URL each run, so the first get cannot be served from the cache.
		String url = "http://forum.example/uc_server/avatar.php?uid=" + System.nanoTime() + "&size=small";
		List<Object> first = new ArrayList<>();
		List<Object> second = new ArrayList<>();
		loader.get(url, imageListener(first), 0, 0);
		loader.get(url, imageListener(second), 0, 0);
		waitFor(() -> first.size() == 2 && second.size() == 2);
		// The first listener gets an immediate empty response, then the 48-pixel bitmap. The
		// second gets the same instance, so one request served both.
		assertEquals("now:null", first.get(0));
		Bitmap bitmap = (Bitmap) first.get(1);
		assertNotNull(bitmap);
		assertEquals(48, bitmap.getWidth());
		assertSame(bitmap, second.get(1));

		List<Object> later = new ArrayList<>();
		// A third get is answered from the cache with a single immediate response.
		ImageContainer container = loader.get(url, imageListener(later), 0, 0);
		assertEquals(1, later.size());
		assertSame(bitmap, container.getBitmap());

		List<Object> missing = new ArrayList<>();
		loader.get("http://forum.example/data/attachment/forum/none.png", imageListener(missing), 0, 0);
		waitFor(() -> missing.size() == 2);
		// A missing image gets the immediate empty response, then a ServerError.
		assertTrue(missing.get(1) instanceof ServerError);
	}
}
