package com.pelnoro.bjcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnoro.bjcp.AppTestBase;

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
}
