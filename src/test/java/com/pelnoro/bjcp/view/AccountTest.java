/*
 * Drives the app through Driver from the main screen and checks the results on screen and in the
 * replacement server's stored taxpayer rows. The server is started once for the whole class, so
 * rows and passwords changed by one test are still there in the next. sessionCall goes through
 * ApiClient to show whether the server still holds a login session: 200 while logged in, 300 after
 * logout. Each test begins with openMain.
 */
package com.pelnoro.bjcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.api.ApiClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** 注册, 登录, 我, 密码重置 and 注销 against the replacement server, from the main screen's right button. */
public class AccountTest extends AppTestBase {

	/**
	 * The seeded taxpayer that AppTestBase.logIn also uses; its password stays 123456 because no
	 * test here changes it for good.
	 */
	private static final String ID = "110114600012345678";
	private static final String PHONE = "13800138000";

	/** From the main screen: the right button, then the three fields (the password's Done key logs in). */
	private void login(String id, String phone, String password) {
		tap("nav_right_button");
		assertEquals(LoginActivity.class, driver.top().getClass());
		type("nsrsbh_et", id);
		type("phone_et", phone);
		type("password_et", password);
	}

	/**
	 * Looks up a taxpayer's stored password by its nsrxxsbh value and takes the first matching
	 * row; it returns null when no row matches.
	 */
	private String password(String id) {
		for (Map<String, String> t : server.stored("taxpayer")) {
			if (t.get("nsrxxsbh").equals(id)) {
				return t.get("password");
			}
		}
		return null;
	}

	/** The server's answer to a call that needs the login session, through the app's shared client. */
	private int sessionCall() throws Exception {
		// Sends an empty parameter map to a query that needs the session, so only returnCode
		// matters here.
		String reply = ApiClient.request("nsfwPhone/mainActionPhone_xxcx_qyxxcx.do", new HashMap<String, Object>(), "utf-8");
		return new JSONObject(reply).getInt("returnCode");
	}

	@Test
	public void registerStoresTheTaxpayerAndShowsTheStartingPassword() {
		openMain();
		tap("nav_right_button");
		tap("register_btn");
		type("nsrsbh_et", "91106661IL44ZOHB72");
		type("xm_et", "张三");
		type("phone_et", "13512345678");
		// The server generates the starting password, so it is read back from storage before the
		// dialog text is checked against it.
		String password = password("91106661IL44ZOHB72");
		assertTrue(screen(), screen().contains("成功") && screen().contains("初始密码为" + password));
		tap("确定");
		assertEquals(LoginActivity.class, driver.top().getClass());
	}

	@Test
	public void loginOpensMyselfAndTheGatedTiles() throws Exception {
		openMain();
		login(ID, PHONE, "123456");
		// After login the main screen is showing again, and driver.outside is still empty.
		assertTrue(driver.outside.isEmpty() && screen().contains("activity: MainActivity"));
		assertEquals(200, sessionCall());
		tap("nav_right_button");
		assertEquals(MySelfActivity.class, driver.top().getClass());
		assertTrue(screen(), screen().contains("尊敬的用户:北京昌平示例科技有限公司"));
		// Back on the main screen, a tile behind the login now opens its page.
		driver.back();
		tap("涉税指引");
		tap("基础信息查询");
		assertTrue(screen(), screen().contains("纳税人基础信息"));
	}

	@Test
	public void resetPasswordLogsOutAndOnlyTheNewPasswordLogsIn() {
		openMain();
		// A second seeded taxpayer is used, so changing its password leaves ID's 123456 intact for
		// the other tests.
		login("110114600087654321", "13900139000", "654321");
		tap("nav_right_button");
		tap("reset_pwd_button");
		type("old_mm_et", "654321");
		type("new_mm_et", "abc123");
		type("again_new_mm_et", "abc123");
		assertTrue(screen(), screen().contains("密码重置成功，请重新登陆"));
		// The reset has already ended the local login while its dialog is still showing.
		assertFalse(AppContext.instance.userInfo.isLoggedIn());
		tap("确定");
		// the login screen opens with tax id and phone from the history
		assertTrue(screen(), screen().contains("activity: LoginActivity")
				&& screen().contains("\"110114600087654321\" #nsrsbh_et") && screen().contains("\"13900139000\" #phone_et"));
		// The old password is now refused on the login screen.
		type("password_et", "654321");
		assertTrue(screen(), screen().contains("纳税人识别号、手机号码或密码错误"));
		tap("确定");
		login("110114600087654321", "13900139000", "abc123");
		assertTrue(AppContext.instance.userInfo.isLoggedIn());
	}

	@Test
	public void logoutEndsTheSessionAndTheLoginState() throws Exception {
		openMain();
		login(ID, PHONE, "123456");
		tap("nav_right_button");
		tap("logout_button");
		tap("取消");
		// Cancelling the confirmation leaves the login in place.
		assertTrue(AppContext.instance.userInfo.isLoggedIn());
		tap("logout_button");
		assertTrue(screen(), screen().contains("你确定要注销吗"));
		tap("确定");
		assertEquals(MainActivity.class, driver.top().getClass());
		assertFalse(AppContext.instance.userInfo.isLoggedIn());
		// The server session ended along with the local login state.
		assertEquals(300, sessionCall());
		tap("nav_right_button");
		// The login screen opens prefilled with the last tax id.
		assertTrue(screen(), screen().contains("activity: LoginActivity") && screen().contains("\"" + ID + "\" #nsrsbh_et"));
		driver.back();
		// Once logged out, a gated tile leads to the login screen.
		tap("在线学习");
		tap("培训计划");
		assertEquals(LoginActivity.class, driver.top().getClass());
	}

	@Test
	public void registerChecksEachFieldAndTheServerRefusesATaxIdTwice() {
		openMain();
		tap("nav_right_button");
		tap("register_btn");
		// Counted first, so the test can show that none of the refused attempts below adds a row.
		int before = server.stored("taxpayer").size();
		// Each confirm reports only the first empty field, in the order tax id, name, phone.
		tap("confirm_button");
		assertTrue(screen().contains("#nsrsbh_et [type] error: 请输入企业税号"));
		type("nsrsbh_et", ID);
		tap("confirm_button");
		assertTrue(screen().contains("#xm_et [type] error: 请输入您的姓名"));
		type("xm_et", "李四");
		tap("confirm_button");
		assertTrue(screen().contains("#phone_et [type] error: 请输入手机号"));
		// Typing the phone also submits, so a badly formed number is reported without a tap.
		type("phone_et", "2351234567");
		assertTrue(screen().contains("#phone_et [type] error: 手机号格式不正确"));
		// The phone is checked before the tax id here: only after a valid phone is typed does the
		// bad tax id get reported.
		type("nsrsbh_et", "11011-46000");
		type("phone_et", "13512345678");
		assertTrue(screen().contains("#nsrsbh_et [type] error: 企业税号格式不正确"));
		assertEquals(before, server.stored("taxpayer").size());
		type("nsrsbh_et", ID);
		tap("confirm_button");
		// The server refuses the tax id of an existing taxpayer, and the form stays open.
		assertTrue(screen(), screen().contains("该纳税人识别号已注册"));
		tap("确定");
		assertEquals(RegisterActivity.class, driver.top().getClass());
		assertEquals(before, server.stored("taxpayer").size());
	}

	/** A page that is not the server's JSON, as a network's sign-in page answers, is a failure, not a registration. */
	@Test
	public void registerAnsweredByAPageThatIsNotJsonShowsTheError() throws Exception {
		openMain();
		tap("nav_right_button");
		tap("register_btn");
		// A local server on a free loopback port that answers every path with an HTML page and
		// status 200.
		HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		page.createContext("/", exchange -> {
			byte[] body = "<html>请先登录网络</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		page.start();
		String base = System.getProperty("bjcp.baseUrl");
		// Only the three typed fields go to the HTML page; the finally block restores the base URL
		// and stops the page, so later steps reach the replacement server again.
		System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
		try {
			type("nsrsbh_et", "91110114MA00ABCD34");
			type("xm_et", "王五");
			type("phone_et", "13512345679");
		} finally {
			System.setProperty("bjcp.baseUrl", base);
			page.stop(0);
		}
		// The app shows its data error instead of reporting success.
		assertTrue(screen(), screen().contains("服务器返回的数据有误") && !screen().contains("成功"));
		tap("确定");
		assertEquals(RegisterActivity.class, driver.top().getClass());
	}

	@Test
	public void loginChecksEachFieldAndShowsTheServersRefusal() {
		openMain();
		tap("nav_right_button");
		// Tapping login with every field empty reports the tax id first.
		tap("login_btn");
		assertTrue(screen().contains("#nsrsbh_et [type] error: 请输入企业税号"));
		type("nsrsbh_et", ID);
		tap("login_btn");
		assertTrue(screen().contains("#phone_et [type] error: 请输入手机号"));
		type("phone_et", PHONE);
		tap("login_btn");
		assertTrue(screen().contains("#password_et [type] error: 密码不能为空"));
		// A tax id that is too short gives a message that differs from registration's.
		type("nsrsbh_et", "1101146000");
		type("password_et", "123456");
		assertTrue(screen().contains("#nsrsbh_et [type] error: 企业税号格式不符合标准"));
		type("nsrsbh_et", ID);
		// A phone one digit short is refused.
		type("phone_et", "1380013800");
		tap("login_btn");
		assertTrue(screen().contains("#phone_et [type] error: 手机号格式不正确"));
		type("phone_et", PHONE);
		// A wrong password is refused by the server, and the user stays logged out.
		type("password_et", "12345x");
		assertTrue(screen(), screen().contains("纳税人识别号、手机号码或密码错误"));
		assertFalse(AppContext.instance.userInfo.isLoggedIn());
	}

	@Test
	public void resetPasswordChecksItsFieldsAndKeepsTheLoginOnRefusal() {
		openMain();
		login(ID, PHONE, "123456");
		tap("nav_right_button");
		tap("reset_pwd_button");
		tap("confirm_button");
		assertTrue(screen().contains("#old_mm_et [type] error: 请输入原密码"));
		type("old_mm_et", "123456");
		type("new_mm_et", "abc12");
		type("again_new_mm_et", "abc12");
		// Five characters are one short of the minimum.
		assertTrue(screen().contains("#new_mm_et [type] error: 新密码长度不得少于6位"));
		// spaces around the new password are dropped before it is sent, so they do not count
		type("new_mm_et", "  abc12  ");
		type("again_new_mm_et", "abc12");
		assertTrue(screen(), screen().contains("#new_mm_et [type] error: 新密码长度不得少于6位"));
		type("new_mm_et", "abc123");
		type("again_new_mm_et", "abc124");
		// A mismatched repeat is reported on the new-password field.
		assertTrue(screen().contains("#new_mm_et [type] error: 两次输入的密码不同"));
		type("new_mm_et", "123456");
		type("again_new_mm_et", "123456");
		// A new password equal to the old one is refused.
		assertTrue(screen().contains("#new_mm_et [type] error: 新密码与原密码不能相同"));
		type("old_mm_et", "111111");
		type("new_mm_et", "abc123");
		type("again_new_mm_et", "abc123");
		// The server refuses a wrong old password; the login stays and the stored password is
		// unchanged.
		assertTrue(screen(), screen().contains("原密码错误"));
		tap("确定");
		assertTrue(AppContext.instance.userInfo.isLoggedIn());
		assertEquals("123456", password(ID));
		// an ended session asks for login again
		server.dropSessions();
		// new_mm_et still holds abc123 from before, so only the other two fields are retyped and
		// the last one submits.
		type("old_mm_et", "123456");
		type("again_new_mm_et", "abc123");
		assertTrue(screen(), screen().contains("登录超时，请重新登录"));
		tap("确定");
		// An ended session sends the user to login without changing the password.
		assertEquals(LoginActivity.class, driver.top().getClass());
		assertEquals("123456", password(ID));
	}
}
