/*
 * Drives the update check that runs at each start by setting the server's update mode (none,
 * optional, required and the -missing variants) before driver.start(). Each test then checks the
 * screen, the intents recorded in driver.outside and the APK file on external storage. The direct
 * checkVersion calls compare server versions against the installed version code without any UI.
 */
package com.pelnoro.bjcp.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.UpdateInfo;
import com.pelnoro.update.AppUpdater;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The update check at start (LaunchActivity, AppUpdater) against the replacement server's setting. */
public class UpdateTest extends AppTestBase {

	/**
	 * The exact text the driver records for the installer: a VIEW of the APK through the app's
	 * file provider, with the package-archive MIME type.
	 */
	private static final String INSTALL = "intent: android.intent.action.VIEW content://com.pelnoro.bj.cp.fileprovider/update/bjcp.apk"
			+ " application/vnd.android.package-archive";

	/**
	 * The downloaded APK is expected here under a fixed name. Tests compare its bytes and check
	 * that it is gone after the next start or after a failed download.
	 */
	private static File apk() {
		return new File(Environment.getExternalStorageDirectory(), "bjcp.apk");
	}

	@Test
	public void optionalUpdateDownloadsTheFileAndStartsTheInstaller() throws Exception {
		server.setUpdateMode("optional");
		driver.start();
		assertTrue(screen(), screen().contains("更新提示"));
		tap("更新");
		assertEquals(INSTALL, driver.outside.get(0));
		// Reads the file from the same URL the app downloads from, so the saved copy must match it
		// byte for byte.
		try (InputStream served = new URL(UpdateInfo.downloadUrl).openStream()) {
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk().toPath()));
		}
		// the next start deletes the file
		server.setUpdateMode("none");
		// With mode none, the start goes on to the guide screen, so the GuideActivity check also
		// shows that no update prompt blocked it.
		driver.start();
		assertEquals(GuideActivity.class, driver.top().getClass());
		assertFalse(apk().exists());
	}

	@Test
	public void checkVersionDecidesBetweenNoUpdateOptionalAndRequired() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// the installed versionCode is 1 (AndroidManifest.xml)
		assertEquals(-1, AppUpdater.checkVersion(app, true, 1));
		// As these asserts show, checkVersion returns -1 for no update, 0 for optional and 1 for
		// required. Version 1, 0 or null gives -1 whatever the flag; version 2 gives 0 with false
		// and 1 with true.
		assertEquals(-1, AppUpdater.checkVersion(app, false, 0));
		assertEquals(-1, AppUpdater.checkVersion(app, true, null));
		assertEquals(0, AppUpdater.checkVersion(app, false, 2));
		assertEquals(1, AppUpdater.checkVersion(app, true, 2));

		server.setUpdateMode("none");
		driver.start();
		assertEquals(GuideActivity.class, driver.top().getClass());
		server.setUpdateMode("optional");
		driver.start();
		tap("暂不更新");
		assertEquals(GuideActivity.class, driver.top().getClass());
		server.setUpdateMode("required");
		driver.start();
		assertTrue(screen(), screen().contains("软件更新") && screen().contains("退出"));
		// The required prompt's 退出 ends the app, hence tapExpectingExit. The empty outside list
		// shows no installer was started.
		tapExpectingExit("退出");
		assertTrue(driver.outside.isEmpty());
	}

	@Test
	public void aFailedDownloadGoesOnWhenOptionalAndEndsTheAppWhenRequired() {
		// A -missing mode offers an update whose file cannot be fetched. When optional, the app
		// goes on to the guide screen and leaves no APK behind.
		server.setUpdateMode("optional-missing");
		driver.start();
		tap("更新");
		assertEquals(GuideActivity.class, driver.top().getClass());
		assertFalse(apk().exists());
		server.setUpdateMode("required-missing");
		driver.start();
		tap("更新");
		// When required, the same failure shows the network error instead, and 确定 ends the app.
		assertTrue(screen(), screen().contains("网络异常，请稍后重试"));
		tapExpectingExit("确定");
		assertTrue(driver.outside.isEmpty());
		assertFalse(apk().exists());
	}
}
