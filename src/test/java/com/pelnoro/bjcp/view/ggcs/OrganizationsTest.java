/*
 * Walks the 公共首页 organization screens from each list to a detail, checking the shown rows and
 * which intent each tap sends out of the app. assertOut searches the whole recorded list, while
 * the Baidu map checks read only the last entry and compare it by prefix. The map fallback is
 * tested by switching the shadow application to check activities, so that no map app resolves. The
 * last test points the base URL at a closed port to force a failed list load.
 */
package com.pelnoro.bjcp.view.ggcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.common.WebActivity;
import com.pelnoro.nsfwlib.base.YwWebActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 机构设置, 税务厅所, 服务公司, 权益保护 and 办税地址 from the 公共首页 tab, with their call, map, mail and web actions. */
public class OrganizationsTest extends AppTestBase {

	/**
	 * Passes if any recorded entry equals the intent with the driver's "intent: " prefix; on
	 * failure the message lists every entry.
	 */
	private void assertOut(String intent) {
		assertTrue(intent + " not in " + driver.outside, driver.outside.contains("intent: " + intent));
	}

	@Test
	public void jgszDetailShowsRowsPictureSubUnitsAndItsActionsWork() {
		openMain();
		tap("机构设置");
		tap("办公室");
		String s = screen();
		assertTrue(s, s.contains("工作职责：负责局机关日常运转") && s.contains("联系电话：010-69741001、010-69741002")
				&& s.contains("联系地址：北京市昌平区政府街19号") && s.contains("秘书科") && s.contains("010-69741012"));
		// The detail's picture must actually be loaded, so its ImageView needs a drawable, not
		// just a place in the layout.
		assertNotNull(((ImageView) driver.top().findViewById(R.id.image)).getDrawable());
		tap("010-69741001");
		assertOut("android.intent.action.DIAL tel:010-69741001");
		tap("010-69741012");
		assertOut("android.intent.action.DIAL tel:010-69741012");
		tap("联系地址：北京市昌平区政府街19号");
		// Tapping the address opens a choice whose 导航 sends a Baidu map direction URI carrying the
		// office's latitude and longitude.
		tap("导航");
		assertTrue(driver.outside.toString(), driver.outside.get(driver.outside.size() - 1)
				.startsWith("intent: android.intent.action.VIEW baidumap://map/direction?destination=latlng:40.2206,116.2312|name:"));
	}

	@Test
	public void swtPagesItsListAndDetailCallsMailsAndNavigates() {
		openMain();
		tap("税务厅所");
		// This office is not shown at first, yet the tap below must reach it, which checks that
		// the list pages in further entries.
		assertFalse(screen().contains("流村办税服务厅"));
		tap("流村办税服务厅");
		assertTrue(screen().contains("联系电话：010-69741120"));
		// An office with no header picture hides the image view entirely.
		assertEquals(View.GONE, driver.top().findViewById(R.id.header_image).getVisibility());
		driver.back();
		tap("第一税务所办税服务厅");
		assertNotNull(((ImageView) driver.top().findViewById(R.id.header_image)).getDrawable());
		String s = screen();
		assertTrue(s, s.contains("工作职责：办理登记、申报、发票等业务。") && s.contains("管理员：管理员 李华")
				&& s.contains("房间号：一层A01室"));
		tap("电话：010-69741111");
		assertOut("android.intent.action.DIAL tel:010-69741111");
		tap("邮箱：swt1@example.cn");
		// Mail goes out as SEND with no data URI, the rfc822 type and the address as recipient.
		assertOut("android.intent.action.SEND null message/rfc822 to swt1@example.cn");
		tap("联系地址：北京市昌平区政府街19号");
		tap("导航");
		// Here 导航 sends a geo URI with the office name as query, unlike the Baidu direction URI of
		// the 机构设置 detail.
		assertOut("android.intent.action.VIEW geo:40.2206,116.2312?q=第一税务所办税服务厅");
		// a phone without a map app
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("导航");
		// With checkActivities on, no activity takes the map intent, and the app shows a dialog
		// naming Baidu map.
		assertTrue(screen(), screen().contains("您没有百度地图"));
	}

	/** On a dense screen too, the title row is 2 pixels above the text size of the others, a sub-item's title the same. */
	@Test
	@Config(qualifiers = "xhdpi")
	public void whdwDetailShowsServiceAndSubItems() {
		openMain();
		tap("服务公司");
		tap("北京示例税务师事务所");
		float rowTextSize = ((TextView) driver.find("服务内容：代理记账、纳税申报、税务咨询。")).getTextSize();
		// "#2" selects the second view showing this text, the title row rather than the list entry
		// that was tapped.
		assertEquals(rowTextSize + 2, ((TextView) driver.find("北京示例税务师事务所#2")).getTextSize(), 0.01);
		assertEquals(rowTextSize, ((TextView) driver.find("咨询部")).getTextSize(), 0.01);
		assertNotNull(((ImageView) driver.top().findViewById(R.id.header_image)).getDrawable());
		String s = screen();
		assertTrue(s, s.contains("服务内容：代理记账、纳税申报、税务咨询。") && s.contains("咨询部")
				&& s.contains("联系地址：回龙观东大街8号3层"));
		tap("联系电话：010-80701211");
		assertOut("android.intent.action.DIAL tel:010-80701211");
	}

	@Test
	public void qybhRowCallsElseOpensItsSiteElseItsWeibo() {
		openMain();
		tap("权益保护");
		// The three rows take three routes: the hotline dials, the Weibo row goes out as VIEW, and
		// the site opens inside the app's WebActivity, whose screen reports the loaded URL.
		tap("纳税服务投诉热线");
		assertOut("android.intent.action.DIAL tel:12366");
		tap("纳税人之家微博");
		assertOut("android.intent.action.VIEW http://weibo.com/cpnsrzj");
		tap("纳税人权益保护网站");
		assertEquals(WebActivity.class, driver.top().getClass());
		assertTrue(screen().contains("web: http://www.example.cn/qybh"));
	}

	@Test
	public void bsdtCallsEachNumberAndShowsTheOfficeOnTheMap() {
		openMain();
		tap("办税地址");
		tap("联系电话：12345");
		assertOut("android.intent.action.DIAL tel:12345");
		// The office address is shown as a marker in a Baidu map URI, checked only up to the
		// coordinates.
		tap("北京市昌平区回龙观镇");
		assertTrue(driver.outside.toString(), driver.outside.get(driver.outside.size() - 1)
				.startsWith("intent: android.intent.action.VIEW baidumap://map/marker?location=40.0754,116.3364&"));
		tap("北京市各分局电子地图");
		// The district map opens in the library's YwWebActivity, not in the app's WebActivity.
		assertTrue(driver.top() instanceof YwWebActivity);
		assertTrue(screen().contains("web: http://www.bjsat.gov.cn/bjsat/office/jsp/map/index.jsp"));
	}

	/** An organization without a phone has no phone row; an address the map doesn't know gives no 导航. */
	@Test
	public void missingPhoneAndUnknownAddress() {
		openMain();
		tap("机构设置");
		tap("征收管理科");
		String s = screen();
		// With no phone, the row is left out entirely rather than shown empty.
		assertTrue(s, s.contains("联系地址：北京市昌平区政府街19号") && !s.contains("联系电话"));
		driver.back();
		driver.back();
		tap("服务公司");
		tap("北京示例税务师事务所");
		tap("联系地址：回龙观东大街8号3层");
		// The lookup does not find this address, so the dialog shows the not-found text and offers
		// no 导航.
		assertTrue(screen().contains("未找到该地址：回龙观东大街8号3层"));
		assertFalse(screen().contains("导航"));
	}

	@Test
	public void failedListLoadShowsTheError() throws Exception {
		openMain();
		// Saved so that the finally block restores the base URL for later tests, even if the tap
		// throws.
		String base = System.getProperty("bjcp.baseUrl");
		// Port 0 binds a free port, and closing the socket at once leaves nothing listening there,
		// so the list request is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		}
		try {
			tap("税务厅所");
		} finally {
			System.setProperty("bjcp.baseUrl", base);
		}
		// The failure shows as a dialog, and no office appears in the list.
		assertNotNull(screen(), driver.dialog());
		assertFalse(screen().contains("第一税务所办税服务厅"));
	}
}
