/*
 * Covers the 设置 tab: feedback, sign-in by QR scan, the 网厅介绍 and 协议 screens, and category screens
 * loaded from the server. The scan tests write a PNG with ZXing's QRCodeWriter and pass its path
 * to the app through the bjcp.scanImage system property, which the @After method clears. The class
 * runs in Robolectric's native graphics mode.
 */
package com.pelnoro.bjcp.view.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.common.WebActivity;
import com.pelnoro.bjcp.view.CaptureActivity;
import com.pelnoro.bjcp.view.MainActivity;
import com.pelnoro.nsfwlib.api.ApiClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The 设置 tab: each entry opens its screen; feedback and the scanned sign-in code go to the server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainSzFragmentTest extends AppTestBase {

	@After
	public void takeAwayPicture() {
		// Cleared after every test so that a later scan never reads an earlier picture.
		System.clearProperty("bjcp.scanImage");
	}

	private void openSz() {
		openMain();
		tap("设置");
	}

	@Test
	public void feedbackGoesToTheServerAndEmptyFeedbackDoesNot() {
		openSz();
		tap("意见反馈");
		type("content_et", "叫号屏幕太小，建议更换");
		tap("确定");
		assertTrue(screen(), screen().contains("感谢您的反馈，我们会尽快处理"));
		// The newest stored row must carry the text. The row count taken here is compared again
		// after the empty submit.
		List<Map<String, String>> stored = server.stored("feedback");
		assertEquals("叫号屏幕太小，建议更换", stored.get(stored.size() - 1).get("content"));
		tap("确定");
		tap("意见反馈");
		// With the field left empty, 确定 shows the empty notice and stores nothing.
		tap("确定");
		assertTrue(screen(), screen().contains("反馈内容为空，未提交"));
		assertEquals(stored.size(), server.stored("feedback").size());
	}

	@Test
	public void signInScansTheCodeAndPostsIt() throws Exception {
		openSz();
		// nav_right_button leads to the login, which the sign-in needs.
		tap("nav_right_button");
		logIn();
		Map<String, String> course = new HashMap<>();
		course.put("courseId", "1");
		// Applies for course 1 through ApiClient, with the session just logged in, before the scan
		// signs in to that course.
		ApiClient.request("ggfw/ggfw_course_apply.do", course, "utf-8");
		// The code holds the sign-in request path with the course id.
		System.setProperty("bjcp.scanImage", picture("ggfw/ggfw_course_sign.do?courseId=1").getPath());
		tap("签到");
		// Settles up to 40 times while the scanner stays on top; the assert below catches a
		// scanner that never returns.
		for (int i = 0; i < 40 && driver.top() instanceof CaptureActivity; i++) {
			driver.settle();
		}
		assertEquals(MainActivity.class, driver.top().getClass());
		assertTrue(screen(), screen().contains("签到成功：新办企业涉税事项培训"));
		assertEquals("1", server.stored("sign").get(0).get("course_id"));
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// A successful scan vibrates for 200 ms, as the shadow Vibrator records.
		assertEquals(200L, shadowOf(vibrator).getMilliseconds());
	}

	/** A picture without a code leaves the scanner waiting; leaving it posts nothing. */
	@Test
	public void scanWithoutResult() throws Exception {
		openSz();
		System.setProperty("bjcp.scanImage", picture(null).getPath());
		tap("签到");
		// Ten settles give the scanner time to try; with no code in the picture it must still be
		// on top.
		for (int i = 0; i < 10; i++) {
			driver.settle();
		}
		assertEquals(CaptureActivity.class, driver.top().getClass());
		driver.back();
		assertEquals(MainActivity.class, driver.top().getClass());
		// Returning from the scanner opens no dialog.
		assertNull(screen(), driver.dialog());
	}

	@Test
	public void wtjsAndXyScreens() {
		openSz();
		tap("网厅介绍");
		tap("weixin_btn");
		assertEquals(WebActivity.class, driver.top().getClass());
		// weixin_btn opens the in-app web view on the introduction URL.
		assertTrue(screen().contains("web: http://www.csj.sh.gov.cn/pub/bsfw/zmqbs/"));
		driver.back();
		driver.back();
		tap("协议");
		assertTrue(screen().contains("使用协议"));
		tap("确定");
		assertEquals(MainActivity.class, driver.top().getClass());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void categoryScreensLoadFromTheServer() {
		openSz();
		tap("网上学校");
		tap("纳税申报入门");
		// A lesson opens NewsMxActivity, whose screen shows the detail URL with the news id.
		tap("第二课：按期申报与零申报");
		assertEquals(NewsMxActivity.class, driver.top().getClass());
		assertTrue(screen().contains("nsfwPhone/newsDetail.do?id=282"));
		driver.back();
		driver.back();
		tap("业务专题");
		assertTrue(screen().contains("小微企业税收优惠专题") && screen().contains("个人所得税汇算专题"));
		tap("个人所得税汇算专题");
		assertTrue(screen(), screen().contains("\"个人所得税汇算专题\" #nav_title") && screen().contains("专项附加扣除的填报"));
		tap("专项附加扣除的填报");
		assertTrue(screen().contains("nsfwPhone/newsDetail.do?id=294"));
		driver.back();
		driver.back();
		driver.back();
		tap("政策公告");
		assertTrue(screen().contains("税收政策公告") && screen().contains("征收管理公告"));
		tap("征收管理公告");
		// Only the chosen category's notices are listed.
		assertTrue(screen().contains("关于非正常户认定的公告") && !screen().contains("关于延长申报期限的公告"));
		tap("关于非正常户认定的公告");
		assertTrue(screen().contains("nsfwPhone/newsDetail.do?id=298"));
		driver.back();
		driver.back();
		driver.back();
		tap("机构设置");
		tap("示例机构");
		tap("办公室");
		assertTrue(screen().contains("工作职责：负责局机关日常运转"));
		// the title is 2 pixels above its 16sp, on a dense screen too
		assertEquals(16 * 2 + 2, ((TextView) driver.find("one_tv")).getTextSize(), 0.01);
		tap("call_phone");
		// The dial is the first outside entry, since nothing else went out earlier in this test.
		assertTrue(driver.outside.toString(), driver.outside.get(0).startsWith("intent: android.intent.action.DIAL tel:010-69741001"));
		// a phone without a map app
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("into_map");
		tap("导航");
		assertTrue(screen(), screen().contains("您没有百度地图"));
		tap("确定");
		driver.back();
		driver.back();
		tap("纳税服务科");
		assertTrue(screen().contains("联系电话：010-69741003"));
	}

	/** A QR code picture holding text, or a blank picture for null. */
	private static File picture(String text) throws Exception {
		// A 300 by 300 RGB image filled pixel by pixel: black where the QR matrix bit is set,
		// white elsewhere, and all white when text is null.
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				image.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xffffff);
			}
		}
		// A temp file deleted when the JVM exits; its path is what the app reads.
		File file = File.createTempFile("scan", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file;
	}
}
