/*
 * Checks the news lists, articles, new-item badges and help menus against the replacement server.
 * rows reads the list adapter's count, and assertArticle checks the article screen's title and
 * detail URL. The badge test seeds the last-visit times in the latest_time preferences before the
 * app starts. The last test stops the shared server and starts it again on the same port, because
 * the whole class uses that one server.
 */
package com.pelnoro.bjcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.server.BjcpServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** News lists, articles, new-item badges and the help menus against the replacement server. */
public class NewsTest extends AppTestBase {

	private int rows() {
		// The row count comes from the adapter of the view whose id is listview.
		return ((ListView) driver.find("listview")).getAdapter().getCount();
	}

	private void assertArticle(String title, String id) {
		assertEquals(NewsMxActivity.class, driver.top().getClass());
		assertTrue(screen(), screen().contains("\"" + title + "\" #nav_title"));
		// The trailing newline keeps, for example, id=11 from matching id=113.
		assertTrue(screen(), screen().contains("/nsfwPhone/newsDetail.do?id=" + id + "\n"));
	}

	@Test
	public void noticesPageAtTheEndAndSearchByTitle() {
		openMain();
		tap("最新通知");
		// Counted before the tap scrolls further, to show that a second page was added.
		int firstPage = rows();
		// the 11th of 14 notices is only reached by scrolling to the end, which loads page 2
		tap("关于更新办税指南的通知");
		assertArticle("关于更新办税指南的通知", "113");
		driver.back();
		// Reaching the 11th notice loaded page 2, so there are more rows now.
		assertTrue(rows() > firstPage);
		// Typing the term runs the search, and only titles containing it remain.
		type("wyp_search_edit", "发票");
		assertTrue(screen().contains("增值税发票综合服务平台升级公告"));
		assertTrue(screen().contains("关于发票领用实行预约办理的通知"));
		assertFalse(screen().contains("关于调整办税服务厅工作时间的通知"));
		tap("关于发票领用实行预约办理的通知");
		assertArticle("关于发票领用实行预约办理的通知", "108");
	}

	@Test
	public void anArticleWithOrganizationsOpensTheirContacts() {
		openMain();
		tap("涉税指引");
		tap("办税流程");
		tap("发票领用办理流程");
		tap("nav_right_button"); // no organizations: nothing opens
		// The article is still on top after the tap.
		assertArticle("发票领用办理流程", "222");
		driver.back();
		tap("税务登记办理流程");
		tap("nav_right_button");
		String contacts = screen();
		assertTrue(contacts, contacts.contains("\"联系方式\" #nav_title"));
		assertTrue(contacts.contains("第一税务所办税服务厅") && contacts.contains("第二税务所办税服务厅"));
		// Tapping the phone line adds an entry with the number to driver.outside, and the last
		// entry is checked.
		tap("联系电话：010-69741102");
		assertTrue(driver.outside.toString(), driver.outside.get(driver.outside.size() - 1).contains("010-69741102"));
	}

	@Test
	public void badgesCountArticlesNewerThanTheLastVisit() {
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		long day = 24L * 60 * 60 * 1000;
		// as FetchTask records a visit (yy-...) and as LoadDataTask sends a type never visited (yyyy-...)
		RuntimeEnvironment.getApplication().getSharedPreferences("latest_time", Context.MODE_PRIVATE).edit()
				.putString("time_1005", new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * day)))
				.putString("time_2002", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * day)))
				.commit();
		// The preferences are written before the start, so the first badge count already uses
		// them.
		openMain();
		// 最新通知: 101, 102, 103 of the last three days and 114 dated tomorrow
		assertTrue(screen(), screen().contains("\"最新通知\" \n  \"4\" \n"));
		tap("最新通知");
		driver.back();
		// Opening the list records a visit and clears its badge.
		assertFalse(screen(), screen().contains("\"最新通知\" \n  \"4\" \n"));
		tap("在线学习");
		assertTrue(screen(), screen().contains("\"政策热点\" \n  \"1\" \n"));
		// No count follows 新办企业培训, so a tile with no new items shows no badge.
		assertTrue(screen(), screen().contains("\"新办企业培训\" \n  \"汇算清缴培训\""));
		tap("涉税指引");
		assertTrue(screen(), screen().contains("\"问题热点\" \n  \"3\" \n"));
	}

	@Test
	public void helpMenuExpandsCategoriesAndSearches() {
		openMain();
		tap("技术服务");
		tap("系统操作");
		// A question stays hidden until its category is expanded.
		assertFalse(screen().contains("网上申报后如何缴款"));
		tap("网上申报操作");
		tap("网上申报后如何缴款");
		assertArticle("网上申报后如何缴款", "262");
		driver.back();
		type("wyp_search_edit", "发票");
		// Search results open on a screen with their own title.
		assertTrue(screen(), screen().contains("\"搜索\" #nav_title"));
		assertFalse(screen().contains("如何在网上填报增值税申报表"));
		tap("如何查询发票验旧结果");
		assertArticle("如何查询发票验旧结果", "264");
	}

	@Test
	public void emptyResultsAndALostServer() throws Exception {
		openMain();
		tap("技术服务");
		tap("常见问题");
		// A search with no match shows a dialog that must be dismissed.
		type("wyp_search_edit", "不存在的词");
		assertTrue(screen(), screen().contains("暂无相关信息"));
		tap("确定");
		driver.back();
		driver.back();
		tap("公共首页");
		tap("最新通知");
		type("wyp_search_edit", "不存在的词");
		assertTrue(screen().contains("暂无相关信息"));
		tap("确定");
		driver.back();
		// The port is kept so the shared server can come back at the same base URL in finally.
		int port = server.port();
		server.stop();
		try {
			// a page read before comes from the cache, one never read gives the network error
			tap("最新通知");
			assertTrue(screen(), screen().contains("关于调整办税服务厅工作时间的通知"));
			driver.back();
			tap("涉税指引");
			tap("问题热点");
			// With no cached page, the network error dialog shows, and no list rows appear.
			assertTrue(screen(), screen().contains("\"提示\" #dialog_title"));
			assertFalse(screen().contains("如何办理一般纳税人登记？"));
		} finally {
			server = BjcpServer.start(port);
		}
	}
}
