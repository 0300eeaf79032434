/*
 * Drives GetIPAddress's background lookup under Robolectric, counting failures from its
 * "IOException" log lines: a refused port, then the loopback stub lookup server, then a socket
 * that never answers.
 */
package com.caltedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import iplookup.IpLookupServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GetIPAddressTest {
	/**
	 * Waits up to 300 × 50 ms, 15 s, for the running request to finish, and fails if it has not.
	 */
	private static void awaitRequest() throws InterruptedException {
		for (int i = 0; i < 300 && GetIPAddress.isReqing; i++)
			Thread.sleep(50);
		assertFalse(GetIPAddress.isReqing);
	}

	private static int failures() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GetIPAddress"))
			if (item.msg.startsWith("IOException"))
				n++;
		return n;
	}

	@Test
	public void failedRequestsAskAgainUpToFiveThenTheAnswerIsCached() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			GetIPAddress.url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		// Six calls but five logged failures, so the sixth getCache starts no further request.
		for (int i = 1; i <= 6; i++) {
			assertEquals("", GetIPAddress.getCache());
			awaitRequest();
		}
		assertEquals(5, failures());

		HttpServer server = IpLookupServer.start(0);
		try {
			GetIPAddress.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ipJson.jsp?json=true";
			GetIPAddress.getCache();
			// After the failed attempts, getCache alone starts nothing; only resetReqNum sends the
			// request that fills the cache.
			assertFalse(GetIPAddress.isReqing);
			GetIPAddress.resetReqNum();
			awaitRequest();
			assertEquals("{\"ip\":\"127.0.0.1\"}", GetIPAddress.getCache());
			assertFalse(GetIPAddress.isReqing);
		} finally {
			server.stop(0);
		}

		try (ServerSocket stalled = new ServerSocket(0)) {
			GetIPAddress.url = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
			GetIPAddress.resetReqNum();
			// Two resets in a row, plus half a second more, must add exactly one failure, for six
			// in all.
			GetIPAddress.resetReqNum();
			awaitRequest();
			Thread.sleep(500);
			assertEquals(6, failures());
		}
	}
}
