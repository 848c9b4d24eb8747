/*
 * Checks the SDK's request calls end to end under Robolectric: logins through
 * Request.executeThread with a right and a wrong password, an unreachable host, an empty HTTP
 * reply, a request rejected before any network use, and AutoRetryJobnewClient's retry counting.
 * HwtWebServer is started once for the class and answers at HwtWebServer.HOST; two tests start
 * their own HttpServer on a free port to control the replies. Recorder collects the callbacks in
 * order and pumps the main looper until onEnd arrives.
 */
package com.oblania.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.oblania.sdk.api.request.CustomerBirhGetRequest;
import com.oblania.sdk.api.request.UserInfoCheckLoginRequest;
import com.oblania.sdk.api.response.CustomerBirthGetResponse;
import com.oblania.sdk.api.response.UserInfoCheckLoginResponse;
import com.oblania.sdk.model.UserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import hwtweb.HwtWebServer;

/** The SDK's calls, as the app makes them, against the HWT.WEB stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once before all tests; every test that logs in through HOST reuses it.
		HwtWebServer.start();
	}

	/** Records what reaches the callback, and in which order. */
	static class Recorder implements Callback {
		/**
		 * Event names in arrival order, compared as a whole list string such as "[success, end]".
		 */
		final List<String> events = new ArrayList<>();
		JobnewResponse response;
		/**
		 * Starts true and is ANDed on every onEnd, so a single onEnd off the main looper leaves it
		 * false.
		 */
		boolean mainThread = true;

		public <T extends JobnewResponse> void onFailure(T response) {
			this.response = response;
			events.add("failure");
		}

		public <T extends JobnewResponse> void onSuccess(T response) {
			this.response = response;
			events.add("success");
		}

		public void onEnd() {
			mainThread &= Looper.myLooper() == Looper.getMainLooper();
			events.add("end");
		}

		/**
		 * Idles the main looper so callbacks posted to it can run. It stops at "end" or after ten
		 * seconds without failing, which leaves the assertions on events to report a timeout.
		 */
		void await() throws InterruptedException {
			for (long deadline = System.currentTimeMillis() + 10000; !events.contains("end")
					&& System.currentTimeMillis() < deadline; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	private Recorder login(String domain, String user, String password) throws InterruptedException {
		UserInfoCheckLoginRequest request = new UserInfoCheckLoginRequest();
		request.setUserName(user);
		request.setUserPwd(password);
		Recorder recorder = new Recorder();
		// Returns before the answer arrives; await does the waiting.
		Request.executeThread(request, domain, recorder);
		recorder.await();
		return recorder;
	}

	@Test
	public void loginWithRightPasswordGivesUserInfoThenEndOnMainThread() throws Exception {
		Recorder recorder = login(HwtWebServer.HOST, "sale01", "123456");
		// Exactly one success followed by end, so onFailure must not have fired as well.
		assertEquals("[success, end]", recorder.events.toString());
		assertTrue(recorder.mainThread);
		UserInfo info = ((UserInfoCheckLoginResponse) recorder.response).getUserInfo();
		assertTrue(recorder.response.getCode());
		assertEquals("U1", info.getUserId());
		assertEquals("一组", info.getGroup());
		assertEquals("阳光花园", info.getProjectList().get(0).getProjectName());
		assertNotNull(recorder.response.getBody());
	}

	@Test
	public void loginWithWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		Recorder recorder = login(HwtWebServer.HOST, "sale01", "wrong");
		// A server answer with ResultCode false still goes to onSuccess; the refusal shows only in
		// getCode and the message.
		assertEquals("[success, end]", recorder.events.toString());
		assertFalse(recorder.response.getCode());
		assertEquals("用户名或密码错误", recorder.response.getMessage());
		assertNull(((UserInfoCheckLoginResponse) recorder.response).getUserInfo());
	}

	@Test
	public void failedRuleCheckIsAnsweredWithoutNetworkCall() throws Exception {
		// nothing listens on port 1: a network call would end in onFailure
		CustomerBirhGetRequest request = new CustomerBirhGetRequest();
		request.setUserName("sale01");
		request.setUserPwd("123456");
		request.setProjectId("P1");
		// Nothing listens on port 1, so a network call would fail with a connection error; getting
		// the check's message shows the client rejected the request before sending it.
		CustomerBirthGetResponse response = new DefaultJobnewClient().execute(request, "127.0.0.1:1");
		assertFalse(response.getCode());
		assertEquals("参数异常！", response.getMessage());
	}

	@Test
	public void unreachableServerEndsInFailure() throws Exception {
		// The refused connection goes to onFailure and is still followed by onEnd.
		Recorder recorder = login("127.0.0.1:1", "sale01", "123456");
		assertEquals("[failure, end]", recorder.events.toString());
		assertFalse(recorder.response.getCode());
	}

	@Test
	public void emptyReplyEndsInFailure() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/", exchange -> {
			// A length of -1 sends the headers with no body, so the client gets an empty reply.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		page.start();
		try {
			Recorder recorder = login("127.0.0.1:" + page.getAddress().getPort(), "sale01", "123456");
			assertEquals("[failure, end]", recorder.events.toString());
			assertFalse(recorder.response.getCode());
		} finally {
			page.stop(0);
		}
	}

	@Test
	public void autoRetryTriesAgainAfterFailedAnswerAndStopsAtItsLimit() throws Exception {
		// The handler runs on the server's own thread, hence the AtomicInteger; succeedAt is an
		// array so the lambda sees it change between the two runs.
		final AtomicInteger calls = new AtomicInteger();
		final int[] succeedAt = {2};
		HttpServer counting = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		counting.createContext("/", exchange -> {
			// Only the call whose number equals succeedAt answers ResultCode true.
			boolean ok = calls.incrementAndGet() == succeedAt[0];
			byte[] body = ("{\"ResultCode\":" + ok + ",\"ResultMessage\":\"try " + calls.get() + "\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		counting.start();
		try {
			String domain = "127.0.0.1:" + counting.getAddress().getPort();
			AutoRetryJobnewClient client = new AutoRetryJobnewClient();
			// Keeps the waits between tries short.
			client.setRetryWaitTime(1);
			UserInfoCheckLoginRequest request = new UserInfoCheckLoginRequest();
			request.setUserName("sale01");
			request.setUserPwd("123456");

			UserInfoCheckLoginResponse response = client.execute(request, domain);
			assertTrue(response.getCode());
			// The first answer is false and the second true, so one retry makes two calls.
			assertEquals(2, calls.get());

			calls.set(0);
			// -1 never matches a call number, so every answer is false.
			succeedAt[0] = -1;
			client.setMaxRetryCount(2);
			response = client.execute(request, domain);
			assertFalse(response.getCode());
			assertEquals("try 3", response.getMessage());
			// One first try plus two retries makes three calls, and the response returned is the
			// last one, "try 3".
			assertEquals(3, calls.get());
		} finally {
			counting.stop(0);
		}
	}
}
