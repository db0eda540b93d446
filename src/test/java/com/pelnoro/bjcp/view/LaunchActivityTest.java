/*
 * Covers the two ways a launch can go: a first start passes the guide to the main screen with its
 * five tabs, where back asks before closing, and an unreachable server leaves the launch screen
 * showing an error dialog whose OK ends the process.
 */
package com.pelnoro.bjcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnoro.bjcp.AppTestBase;

import java.net.ServerSocket;

import org.junit.Test;

public class LaunchActivityTest extends AppTestBase {

	@Test
	public void firstStartGoesThroughTheGuideToTheFiveTabs() {
		driver.start();
		assertEquals(GuideActivity.class, driver.top().getClass());
		tap("开始体验");
		assertEquals(MainActivity.class, driver.top().getClass());
		for (String tab : new String[] { "公共首页", "在线学习", "涉税指引", "技术服务", "设置" }) {
			assertTrue(tab, screen().contains(tab));
		}
		driver.back();
		assertTrue(screen().contains("确定要关闭程序"));
	}

	@Test
	public void anUnreachableServerEndsTheAppAfterItsErrorDialog() throws Exception {
		String serverUrl = System.getProperty("bjcp.baseUrl");
		// The socket is closed as the try ends, so the URL names a local port that no longer has a
		// listener.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		}
		try {
			driver.start();
			assertEquals(LaunchActivity.class, driver.top().getClass());
			assertTrue(screen(), screen().contains("\"提示\""));
			// tapExpectingExit checks that OK exits with status 0.
			tapExpectingExit("确定");
		} finally {
			// Restores the URL so the other tests reach the replacement server again.
			System.setProperty("bjcp.baseUrl", serverUrl);
		}
	}
}
