// Stand-in for the app's backend server, which can't be had here: HTTP (80) and HTTPS (443) on 127.0.0.1, routing by path for every host.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class StubServer {
	private static final String STARTED = "stubserver.started";
	/** Whether this copy of the class (class loader) runs the server. */
	private static boolean running;

	public static synchronized void startOnce() {
		if (System.getProperty(STARTED) != null) {
			return;
		}
		try {
			Db.reload();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
			KeyStore ks = KeyStore.getInstance("JKS");
			char[] pass = "changeit".toCharArray();
			try (InputStream in = StubServer.class.getResourceAsStream("/server.jks")) {
				ks.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", StubServer::handle);
				s.setExecutor(Executors.newFixedThreadPool(8, r -> {
					Thread t = new Thread(r, "stubserver");
					t.setDaemon(true);
					return t;
				}));
				s.start();
			}
			running = true;
			System.setProperty(STARTED, "true");
		} catch (Exception e) {
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	/** Puts the state back to the seed (users, orders, uploads... all as seed.json has them). */
	public static synchronized void reset() {
		if (running || System.getProperty(STARTED) == null) {
			Db.reload();
			return;
		}
		try { // the server runs in another class loader's copy: ask it
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1/stub/reset").openConnection();
			c.setRequestMethod("POST");
			if (c.getResponseCode() != 200) throw new IllegalStateException("reset failed");
			c.disconnect();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void handle(HttpExchange ex) {
		try {
			Req r = Req.read(ex);
			String p = r.path;
			byte[] body;
			String type = "application/json; charset=UTF-8";
			if (p.startsWith("/res/") || p.startsWith("/HeadImage/")) {
				body = Db.image(p);
				type = "image/png";
			} else if (p.endsWith(".html")) {
				body = ("<html><head><meta charset=\"utf-8\"><title>" + p + "</title></head><body><h1>" + p + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=UTF-8";
			} else if (p.equals("/stub/reset")) {
				Db.reload();
				body = "{}".getBytes(StandardCharsets.UTF_8);
			} else if (p.equals("/stub/state")) {
				body = Db.dump().getBytes(StandardCharsets.UTF_8);
			} else if (p.startsWith("/geocoder/")) {
				body = ShopApi.geocode(r.s("address")).toString().getBytes(StandardCharsets.UTF_8);
			} else if (p.equals("/city_new.json")) {
				JSONObject o;
				synchronized (Db.LOCK) {
					o = Db.o("code", 1, "msg", "", "cities", Db.arr("cities"), "data", Db.o());
				}
				body = o.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				body = call(r).toString().getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	/** Runs the endpoint and wraps its answer in the envelope {"code","msg","data"}. */
	static JSONObject call(Req r) throws Exception {
		String p = r.path.replaceFirst("^/gateway/", "");
		try {
			Object data;
			synchronized (Db.LOCK) {
				data = UserApi.handle(p, r);
				if (data == null) data = HomeApi.handle(p, r);
				if (data == null) data = StoreApi.handle(p, r);
				if (data == null) data = OrderApi.handle(p, r);
				if (data == null) data = ShopApi.handle(p, r);
			}
			if (data == null) {
				return Db.o("code", 404, "msg", "no such endpoint: " + r.path, "data", Db.o());
			}
			return Db.o("code", 1, "msg", "", "data", data);
		} catch (Fail f) {
			return Db.o("code", f.code, "msg", f.getMessage(), "data", Db.o());
		}
	}

	/** An answer with a code other than 1; msg is what the client shows. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}

		Fail(String msg) {
			this(0, msg);
		}
	}

	/** One request: path, text params (query string, url-encoded form or multipart fields) and file parts. */
	static class Req {
		String path;
		final java.util.Map<String, String> params = new java.util.HashMap<>();
		final java.util.Map<String, byte[]> files = new java.util.HashMap<>();

		static Req read(HttpExchange ex) throws Exception {
			Req r = new Req();
			r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
			r.form(ex.getRequestURI().getRawQuery());
			byte[] body;
			try (InputStream in = ex.getRequestBody()) {
				body = in.readAllBytes();
			}
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data")) {
				r.multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim());
			} else if (body.length > 0) {
				r.form(new String(body, StandardCharsets.UTF_8));
			}
			return r;
		}

		void form(String s) throws Exception {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
				params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}

		void multipart(byte[] b, String boundary) {
			byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(b, sep, 0);
			while (pos >= 0) {
				int start = pos + sep.length;
				if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
				int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				int next = indexOf(b, sep, headEnd);
				if (headEnd < 0 || next < 0) break;
				String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next - 2; // the CRLF before the boundary
				byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, end));
				String name = attr(head, "name");
				if (name != null) {
					if (attr(head, "filename") != null) files.put(name, content);
					else params.put(name, new String(content, StandardCharsets.UTF_8));
				}
				pos = next;
			}
		}

		private static String attr(String head, String key) {
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
			return m.find() ? m.group(1) : null;
		}

		private static int indexOf(byte[] b, byte[] p, int from) {
			outer: for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
				for (int j = 0; j < p.length; j++) {
					if (b[i + j] != p[j]) continue outer;
				}
				return i;
			}
			return -1;
		}

		/** A param as text; absent, "" and "null" all give "". */
		String s(String k) {
			String v = params.get(k);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		/** A param that must be there. */
		String need(String k, String msg) {
			String v = s(k);
			if (v.isEmpty()) throw new Fail(msg);
			return v;
		}

		long l(String k, long def) {
			try {
				return (long) Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}
	}

	/** A plain w x h PNG of one colour taken from the name (the placeholder for an image the server doesn't hold). */
	static byte[] png(String name, int w, int h) {
		try {
			int c = name.hashCode();
			byte[] raw = new byte[h * (1 + w * 3)];
			for (int y = 0, i = 0; y < h; y++) {
				raw[i++] = 0;
				for (int x = 0; x < w; x++) {
					boolean edge = x < 2 || y < 2 || x >= w - 2 || y >= h - 2;
					raw[i++] = (byte) (edge ? 0x60 : 0x80 | (c >> 16) & 0x7f);
					raw[i++] = (byte) (edge ? 0x60 : 0x80 | (c >> 8) & 0x7f);
					raw[i++] = (byte) (edge ? 0x60 : 0x80 | c & 0x7f);
				}
			}
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
				d.write(raw);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
			chunk(out, "IHDR", ihdr.array());
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		crc.update(t);
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
