package com.pelnoro.bjcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelnoro.host.ActiveInputMethodManager;
import com.pelnoro.host.Driver;
import com.pelnoro.server.BjcpServer;

import java.security.Permission;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs the app from its launcher against the replacement server, as the start command does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActiveInputMethodManager.class)
public abstract class AppTestBase {

	protected static BjcpServer server;
	protected Driver driver;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BjcpServer.start(0);
		System.setProperty("bjcp.baseUrl", "http://127.0.0.1:" + server.port() + "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void newDriver() {
		driver = new Driver();
	}

	/** Starts the app and goes past the first-run guide to the main screen. */
	protected void openMain() {
		driver.start();
		tap("开始体验");
	}

	/** On the login screen: logs in as the seeded taxpayer (the password's Done key sends it). */
	protected void logIn() {
		type("nsrsbh_et", "110114600012345678");
		type("phone_et", "13800138000");
		type("password_et", "123456");
	}

	/** Taps a button whose handler ends the process: the exit is stopped and reported here. */
	protected void tapExpectingExit(String key) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			driver.tap(key);
			fail("the app did not end");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(driver.top().isFinishing());
	}

	protected void tap(String key) {
		assertTrue("no " + key + " in\n" + driver.show(), driver.tap(key));
	}

	protected void type(String field, String text) {
		assertTrue("no field " + field + " in\n" + driver.show(), driver.type(field, text));
	}

	protected String screen() {
		return driver.show();
	}
}
