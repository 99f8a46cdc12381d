/*
 * Points HttpUtils at a loopback HttpServer that logs each request's method, URI, body and Cookie
 * header. The server sets a sid cookie and answers a fixed JSON body. Replies come back
 * asynchronously, so send polls the main looper until the callback fires. The tests check what the
 * server saw, the cookie HttpUtils stored, and what the callback got, on success and on a refused
 * connection.
 */
package com.brinovio.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final List<String> requests = new CopyOnWriteArrayList<>();
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 picks a free port and backlog 0 asks for the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = ex.getRequestBody();
			for (int b; (b = in.read()) >= 0; ) body.write(b);
			// A missing body logs as empty and a missing Cookie header as "null", so a GET logs as
			// "GET /adaptor/x?a=1  null", with two spaces.
			requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body + " " + ex.getRequestHeaders().getFirst("Cookie"));
			ex.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
			byte[] out = "{\"code\":0}".getBytes("UTF-8");
			// The length given is the exact byte count, so the reply is not chunked.
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Fires one request and waits up to 500 rounds of 10 ms, about 5 s. It returns tag and body
	 * joined by a space, or null if the callback never ran.
	 */
	private String send(String url, String params, boolean post, String cookie) throws Exception {
		String[] reply = new String[1];
		HttpUtils http = HttpUtils.getHttpUtil(url, params, (tag, body, ctx) -> reply[0] = tag + " " + body, "tag", app);
		if (cookie != null) http.addHeader("Cookie", cookie);
		if (post) http.httpPost(); else http.httpGet();
		for (int i = 0; i < 500 && reply[0] == null; i++) {
			Thread.sleep(10);
			// Idling runs whatever HttpUtils has posted to the main looper, such as the reply
			// callback.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return reply[0];
	}

	@Test
	public void getAndPostReachTheServerAndHandTheReplyOnWithItsTag() throws Exception {
		assertEquals("tag {\"code\":0}", send(base + "/adaptor/x", "a=1", false, null));
		// Only the cookie's value is kept: "sid=42; Path=/" from the server is stored as "sid=42".
		assertEquals("sid=42", app.getSharedPreferences("EPCookies", Context.MODE_PRIVATE).getString("BrinovioCookie", ""));
		assertEquals("tag {\"code\":0}", send(base + "/action", "[{\"action\":\"initRender\"}]", true, "sid=42"));
		// For GET the params are appended to the URL after "?" and the body is empty.
		assertEquals("GET /adaptor/x?a=1  null", requests.get(0));
		assertEquals("POST /action [{\"action\":\"initRender\"}] sid=42", requests.get(1));
	}

	@Test
	public void aFailedRequestHandsOnTheTagWithNoBody() throws Exception {
		int port = server.getAddress().getPort();
		// The server is stopped before sending, so nothing listens on the port and the request
		// fails.
		server.stop(0);
		// On failure the callback still gets the tag, with a null body, giving "tag null".
		assertEquals("tag null", send("http://127.0.0.1:" + port + "/x", null, true, null));
	}
}
