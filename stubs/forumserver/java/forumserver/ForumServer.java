/*
 * A stand-in forum server for development and tests. It serves the forum's mobile API, avatars,
 * attachments and captcha images from data held in memory, seeded from forum-data.json. The app
 * reaches it as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=its port).
 */
package forumserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the forum's mobile API, avatar, attachment and captcha requests from data seeded out of
 * forum-data.json and held only in memory, so sessions, captcha codes and new posts all vanish
 * when the process stops. Pictures are generated solid-colour PNGs, not stored files.
 */
public class ForumServer extends NanoHTTPD {

	static final String API = "http://bbs.forum.example/api/mobile/index.php?version=1";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final ZoneId ZONE = ZoneId.systemDefault();

	static class User { String uid, username, password; }
	static class Category { String fid, name; List<String> forums; }
	static class Forum {
		String fid, name, description, fillText, fillFrom, fillAuthor;
		Map<String, String> types;
		int fillThreads;
	}
	static class Attach { String aid, attachment; }
	static class Post {
		String pid, tid, authorid, dateline, message;
		List<Attach> attachments;
	}
	static class ForumThread {
		String tid, fid, subject, views, fillText;
		int fillPosts;
		JsonObject sort;
		List<Post> posts = new ArrayList<>();
	}
	static class Data {
		List<String> postno;
		List<User> users;
		List<Category> categories;
		List<Forum> forums;
		List<ForumThread> threads;
		Map<String, List<String>> favourites;
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final Data data;
	private final Map<String, String> sessions = new HashMap<>(); // token -> uid
	private final Map<String, String> codes = new HashMap<>(); // sechash -> code
	private volatile boolean captcha;
	private volatile String lastCode;
	private int nextTid, nextPid = 1001;

	public ForumServer(int port, boolean captcha) {
		super("127.0.0.1", port);
		this.captcha = captcha;
		try (Reader in = new InputStreamReader(ForumServer.class.getResourceAsStream("forum-data.json"),
				StandardCharsets.UTF_8)) {
			data = gson.fromJson(in, Data.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (ForumThread t : data.threads) {
			nextTid = Math.max(nextTid, Integer.parseInt(t.tid));
		}
		for (ForumThread t : data.threads) {
			long first = parseTime(t.posts.get(0).dateline);
			for (Post p : t.posts) {
				p.pid = String.valueOf(nextPid++);
				p.tid = t.tid;
			}
			for (int i = 1; i <= t.fillPosts; i++) {
				t.posts.add(post(t, data.users.get(i % data.users.size()).uid, first + i * 420L,
						String.format(t.fillText, i)));
			}
		}
		for (Forum f : data.forums) {
			for (int i = 1; i <= f.fillThreads; i++) {
				String text = String.format(f.fillText, i);
				addThread(f.fid, f.fillAuthor, text, text,
						parseTime(f.fillFrom) + i * 3600L);
			}
		}
	}

	/** The code of the captcha issued last, or null. */
	public String lastCode() {
		return lastCode;
	}

	public void setCaptcha(boolean captcha) {
		this.captcha = captcha;
	}

	public static void main(String[] args) throws IOException {
		int port = 8099;
		boolean captcha = true;
		for (String a : args) {
			if (a.startsWith("--captcha=")) {
				captcha = !a.endsWith("=off");
			} else {
				port = Integer.parseInt(a);
			}
		}
		ForumServer server = new ForumServer(port, captcha);
		server.start(SOCKET_READ_TIMEOUT, false);
		System.out.println("Stand-in forum server on 127.0.0.1:" + server.getListeningPort()
				+ ", captcha " + (captcha ? "on" : "off"));
	}

	@Override
	protected boolean useGzipWhenAccepted(Response r) {
		return false;
	}

	@Override
	public Response serve(IHTTPSession session) {
		try {
			if (session.getMethod() == Method.POST) {
				session.parseBody(new HashMap<>());
			}
		} catch (IOException | ResponseException e) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
		}
		Map<String, String> p = new HashMap<>();
		session.getParameters().forEach((k, v) -> p.put(k, v.isEmpty() ? "" : v.get(0)));
		String path = session.getUri().replaceFirst("^https?://[^/]*", "");
		Matcher m = Pattern.compile("dz_auth=([^;\\s]+)").matcher(
				String.valueOf(session.getHeaders().get("cookie")));
		synchronized (this) {
			String uid = m.find() ? sessions.get(m.group(1)) : null;
			return route(path, p, uid);
		}
	}

	private Response route(String path, Map<String, String> p, String uid) {
		if (path.equals("/uc_server/avatar.php")) {
			int[] colours = {0x3366CC, 0xCC6633, 0x339966, 0x993399};
			// Unlike the real avatar service, which returns the member's picture at the requested
			// size, this ignores the size parameter and gives every uid a 48x48 square in one of
			// four colours chosen from the uid's hash.
			return image(48, 48, colours[Math.abs(p.getOrDefault("uid", "").hashCode() % colours.length)]);
		}
		if (path.startsWith("/data/attachment/forum/")) {
			String file = path.substring("/data/attachment/forum/".length());
			for (ForumThread t : data.threads) {
				for (Post post : t.posts) {
					if (post.attachments != null) {
						for (Attach a : post.attachments) {
							if (a.attachment.equals(file)) {
								// A real forum returns the stored file here. This gives the same
								// 160x120 green PNG for any file name that appears in some seeded
								// or posted attachment list.
								return image(160, 120, 0x2E8B57);
							}
						}
					}
				}
			}
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no attachment " + file);
		}
		String module = path.equals("/api/mobile/index.php") ? p.getOrDefault("module", "") : "";
		Map<String, Object> v = map("formhash", formhash(uid));
		switch (module) {
		case "hotthread": {
			List<Object> list = new ArrayList<>();
			data.threads.stream().sorted(Comparator.comparingInt((ForumThread t) -> -t.posts.size())
					.thenComparing(t -> -Integer.parseInt(t.views))).limit(5).forEach(t -> list.add(map(
					"tid", t.tid, "subject", t.subject, "author", author(t.posts.get(0).authorid),
					"authorid", t.posts.get(0).authorid, "dateline", t.posts.get(0).dateline,
					"avatar", "http://bbs.forum.example/uc_server/avatar.php?uid=" + t.posts.get(0).authorid
							+ "&size=small")));
			v.put("data", list);
			return json(v, null, null);
		}
		case "forumindex": {
			List<Object> forums = new ArrayList<>();
			String today = LocalDate.now(ZONE).toString();
			for (Forum f : data.forums) {
				int threads = 0, posts = 0, todayPosts = 0;
				for (ForumThread t : data.threads) {
					if (t.fid.equals(f.fid)) {
						threads++;
						posts += t.posts.size();
						todayPosts += (int) t.posts.stream().filter(x -> x.dateline.startsWith(today)).count();
					}
				}
				forums.add(map("fid", f.fid, "name", f.name, "threads", "" + threads, "posts", "" + posts,
						"todayposts", "" + todayPosts, "description", f.description));
			}
			v.put("catlist", data.categories);
			v.put("forumlist", forums);
			return json(v, null, null);
		}
		case "forumdisplay": {
			Forum f = forum(p.get("fid"));
			List<ForumThread> threads = new ArrayList<>();
			data.threads.stream().filter(t -> f != null && t.fid.equals(f.fid)).forEach(threads::add);
			boolean byStart = "dateline".equals(p.get("orderby"));
			threads.sort(Comparator.comparingLong((ForumThread t) -> -parseTime(
					(byStart ? t.posts.get(0) : t.posts.get(t.posts.size() - 1)).dateline))
					.thenComparing(t -> -Integer.parseInt(t.tid)));
			List<Object> rows = new ArrayList<>();
			page(threads, p.get("page"), p.get("tpp"), 20).forEach(t -> rows.add(row(t)));
			v.put("forum_threadlist", rows);
			if (f != null && f.types != null) {
				v.put("threadtypes", map("types", f.types));
			}
			return f == null ? json(v, "forum_nonexistence", "No such forum") : json(v, null, null);
		}
		case "viewthread": {
			ForumThread t = thread(p.get("tid"));
			if (t == null) {
				return json(v, "thread_nonexistence", "No such thread");
			}
			v.put("thread", map("tid", t.tid, "fid", t.fid, "subject", t.subject,
					"author", author(t.posts.get(0).authorid), "authorid", t.posts.get(0).authorid,
					"maxposition", "" + t.posts.size(), "replies", "" + (t.posts.size() - 1), "views", t.views));
			List<Object> posts = new ArrayList<>();
			for (Post post : page(t.posts, p.get("page"), p.get("ppp"), 10)) {
				Map<String, Object> row = map("pid", post.pid, "tid", t.tid, "author", author(post.authorid),
						"authorid", post.authorid, "dateline", post.dateline, "message", post.message,
						"number", "" + (t.posts.indexOf(post) + 1));
				if (post.attachments != null) {
					Map<String, Object> atts = new LinkedHashMap<>();
					for (Attach a : post.attachments) {
						atts.put(a.aid, map("aid", a.aid, "url", "data/attachment/forum/",
								"attachment", a.attachment, "isimage", "1"));
					}
					row.put("attachments", atts);
				}
				posts.add(row);
			}
			v.put("postlist", posts);
			v.put("cache_custominfo_postno", data.postno);
			if (t.sort != null) {
				v.put("threadsortshow", t.sort);
			}
			return json(v, null, null);
		}
		case "secure": {
			String sechash = token(8);
			v.put("sechash", sechash);
			if (captcha) {
				String code = token(4).toUpperCase();
				codes.put(sechash, code);
				lastCode = code;
				System.out.println("captcha " + sechash + ": " + code);
				v.put("seccode", API + "&module=seccode&sechash=" + sechash);
			}
			return json(v, null, null);
		}
		case "seccode":
			// The picture is plain khaki and shows no characters, unlike a real captcha image. A
			// client or test reads the code from lastCode() or from the line printed when the
			// sechash was issued.
			return codes.containsKey(p.get("sechash")) ? image(80, 30, 0xF0E68C)
					: newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no captcha");
		case "login": {
			Map<String, Object> fail = map("member_uid", "0");
			if (!codeMatches(p)) {
				return json(fail, "submit_seccode_invalid", "The verification code is wrong");
			}
			User u = data.users.stream().filter(x -> x.username.equals(p.get("username"))
					&& x.password.equals(p.get("password"))).findFirst().orElse(null);
			if (u == null) {
				return json(fail, "login_invalid", "Wrong username or password");
			}
			String auth = token(16);
			sessions.put(auth, u.uid);
			Response r = json(map("auth", auth, "saltkey", token(8), "cookiepre", "dz_", "member_uid", u.uid,
					"member_username", u.username, "formhash", formhash(u.uid)),
					"login_succeed", "Welcome back, " + u.username);
			r.addHeader("Set-Cookie", "dz_auth=" + auth + "; path=/");
			return r;
		}
		case "newthread":
		case "sendreply": {
			boolean isNew = module.equals("newthread");
			if (uid == null) {
				return json(v, "to_login", "Please log in first");
			}
			if (!codeMatches(p)) {
				return json(v, "submit_seccode_invalid", "The verification code is wrong");
			}
			String message = p.getOrDefault("message", "").trim();
			String subject = p.getOrDefault("subject", "").trim();
			if (message.isEmpty() || isNew && subject.isEmpty()) {
				return json(v, "post_sm_isnull", "Subject and message must not be empty");
			}
			long now = Instant.now().getEpochSecond();
			Post post;
			if (isNew) {
				if (forum(p.get("fid")) == null) {
					return json(v, "forum_nonexistence", "No such forum");
				}
				post = addThread(p.get("fid"), uid, subject, message, now);
			} else {
				ForumThread t = thread(p.get("tid"));
				if (t == null) {
					t = data.threads.stream().filter(x -> x.posts.stream().anyMatch(y -> y.pid.equals(p.get("tid"))))
							.findFirst().orElse(null);
				}
				if (t == null) {
					return json(v, "thread_nonexistence", "No such thread or post");
				}
				post = post(t, uid, now, message);
				t.posts.add(post);
			}
			v.put("tid", post.tid);
			v.put("pid", post.pid);
			return json(v, "post_newthread_succeed", isNew ? "Thread posted" : "Reply posted");
		}
		case "mythread":
		case "myfavthread": {
			List<Object> list = new ArrayList<>();
			if (module.equals("mythread")) {
				data.threads.stream().filter(t -> t.posts.get(0).authorid.equals(uid))
						.sorted(Comparator.comparingInt(t -> -Integer.parseInt(t.tid)))
						.forEach(t -> list.add(row(t)));
				v.put("data", list);
			} else {
				for (String tid : data.favourites.getOrDefault(uid, List.of())) {
					ForumThread t = thread(tid);
					list.add(map("id", t.tid, "title", t.subject, "author", author(t.posts.get(0).authorid),
							"dateline", "" + parseTime(t.posts.get(0).dateline)));
				}
				v.put("list", list);
			}
			return uid == null ? json(v, "to_login", "Please log in first") : json(v, null, null);
		}
		default:
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not served: " + path);
		}
	}

	/** A code issued for the request's sechash must match its seccodeverify; each code serves once. */
	private boolean codeMatches(Map<String, String> p) {
		String code = p.get("sechash") == null ? null : codes.remove(p.get("sechash"));
		return code == null || code.equalsIgnoreCase(p.getOrDefault("seccodeverify", "").trim());
	}

	private Post addThread(String fid, String uid, String subject, String message, long time) {
		ForumThread t = new ForumThread();
		t.tid = String.valueOf(++nextTid);
		t.fid = fid;
		t.subject = subject;
		t.views = "0";
		t.posts.add(post(t, uid, time, message));
		data.threads.add(t);
		return t.posts.get(0);
	}

	private Post post(ForumThread t, String uid, long time, String message) {
		Post p = new Post();
		p.pid = String.valueOf(nextPid++);
		p.tid = t.tid;
		p.authorid = uid;
		p.dateline = LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZONE).format(TIME);
		p.message = message;
		return p;
	}

	private Map<String, Object> row(ForumThread t) {
		return map("tid", t.tid, "subject", t.subject, "author", author(t.posts.get(0).authorid),
				"dateline", t.posts.get(0).dateline, "replies", "" + (t.posts.size() - 1), "views", t.views);
	}

	private Forum forum(String fid) {
		return data.forums.stream().filter(f -> f.fid.equals(fid)).findFirst().orElse(null);
	}

	private ForumThread thread(String tid) {
		return data.threads.stream().filter(t -> t.tid.equals(tid)).findFirst().orElse(null);
	}

	private String author(String uid) {
		return data.users.stream().filter(u -> u.uid.equals(uid)).map(u -> u.username).findFirst().orElse("guest");
	}

	private static String formhash(String uid) {
		return String.format("%08x", ("formhash:" + uid).hashCode());
	}

	private String token(int length) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length) {
			sb.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
		}
		return sb.toString();
	}

	private static long parseTime(String text) {
		return LocalDateTime.parse(text, TIME).atZone(ZONE).toEpochSecond();
	}

	private static <T> List<T> page(List<T> all, String page, String perPage, int defaultPerPage) {
		int n = Math.max(1, number(perPage, defaultPerPage));
		int from = (Math.max(1, number(page, 1)) - 1) * n;
		return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + n));
	}

	private static int number(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	private Response json(Map<String, Object> variables, String messageval, String messagestr) {
		Map<String, Object> body = map("Variables", variables);
		if (messageval != null) {
			body.put("Message", map("messageval", messageval, "messagestr", messagestr));
		}
		return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
	}

	/** A PNG of one solid colour. */
	private static Response image(int width, int height, int rgb) {
		BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(picture, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		byte[] png = out.toByteArray();
		return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
	}
}
