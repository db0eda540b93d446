package com.pelnoro.bjcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelnoro.host.Driver;
import com.pelnoro.server.BjcpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	private static BjcpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BjcpServer.start(0);
		System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + server.port() + "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void firstStartGoesThroughTheGuideToTheFiveTabs() {
		Driver driver = new Driver();
		driver.start();
		assertEquals(GuideActivity.class, driver.top().getClass());
		assertTrue(driver.tap("开始体验"));
		assertEquals(MainActivity.class, driver.top().getClass());
		String screen = driver.show();
		for (String tab : new String[] { "公共首页", "在线学习", "涉税指引", "技术服务", "设置" }) {
			assertTrue(tab + " in\n" + screen, screen.contains(tab));
		}
		driver.back();
		assertNotNull(driver.dialog());
		assertTrue(driver.show().contains("确定要关闭程序"));
	}
}
