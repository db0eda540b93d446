/*
 * Opens three 涉税指引 tiles that need a login through openGated, and checks both the screens and the
 * rows the server stores. The survey test reads stored answers by question id, the appointment
 * tests read the stored appointment rows, and the session test drops the server's sessions to
 * force a new login.
 */
package com.pelnoro.bjcp.view.sszy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.view.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The 涉税指引 tiles 调查问卷, 基础信息查询 and 预约服务. */
public class SszyServicesTest extends AppTestBase {

	/** Taps a gated tile, logs in on the screen it opens, and taps the tile again. */
	private void openGated(String tile) {
		openMain();
		tap("涉税指引");
		tap(tile);
		assertEquals(LoginActivity.class, driver.top().getClass());
		logIn();
		tap(tile);
	}

	/** The answers stored for a questionnaire, by question id. */
	private String answers(String questionnaire) {
		Map<String, String> answers = new HashMap<>();
		for (Map<String, String> row : server.stored("answer")) {
			if (row.get("questionnaire_id").equals(questionnaire)) {
				answers.put(row.get("question_id"), row.get("value"));
			}
		}
		// A later row for the same question overwrites an earlier one. The TreeMap orders entries
		// by id so the text is stable, e.g. {1011=B, 1013=true}.
		return new TreeMap<>(answers).toString();
	}

	@Test
	public void incompleteSurveyAsksFirstThenSendsWhatWasAnsweredOnce() {
		openGated("调查问卷");
		assertTrue(screen().contains("电子税务局使用情况调查"));
		tap("纳税服务满意度调查");
		tap("满意");
		type("wjdc_answer_et", "窗口再多些");
		tap("apply");
		// An unanswered question stops the sheet: the app asks first, and after 继续填写 nothing has
		// been stored.
		assertTrue(screen().contains("还有栏目未完成"));
		tap("继续填写");
		assertEquals("{}", answers("101"));
		// Submitting again and confirming with 确定 sends only the questions that were answered.
		tap("apply");
		tap("确定");
		assertTrue(ShadowToast.showedToast("提交成功"));
		assertEquals("{1011=B, 1013=true, 1014=窗口再多些}", answers("101"));
		// The server takes one answer sheet per taxpayer: a second one is refused and the form stays.
		tap("纳税服务满意度调查");
		tap("apply");
		tap("确定");
		// The refusal shows a failure toast, the apply button stays, and the stored answers are
		// unchanged.
		assertEquals("提交失败，请重试一遍", ShadowToast.getTextOfLatestToast());
		assertTrue(screen().contains("#apply"));
		assertEquals("{1011=B, 1013=true, 1014=窗口再多些}", answers("101"));
	}

	@Test
	public void basicInfoShowsTheLoggedInTaxpayer() {
		openGated("基础信息查询");
		tap("纳税人基础信息");
		String s = screen();
		// The dump prints each key view with its value on the next line, so key and value are
		// matched together.
		assertTrue(s, s.contains("\"纳税人识别号\" #key_tv \n  \"110114600012345678\""));
		assertTrue(s.contains("\"纳税人名称\" #key_tv \n  \"北京昌平示例科技有限公司\""));
		assertTrue(s.contains("\"主管税务机关\" #key_tv \n  \"国家税务总局北京市昌平区税务局第一税务所\""));
		assertTrue(s.contains("\"税收管理员\" #key_tv \n  \"王明\""));
	}

	@Test
	public void basicInfoAfterTheServerSessionExpiredAsksForALoginAgain() {
		openGated("基础信息查询");
		server.dropSessions();
		// With the server's sessions dropped, this request gets the timeout dialog, and its 确定
		// leads back to the login screen.
		tap("纳税人基础信息");
		assertTrue(screen().contains("登录超时，请重新登录"));
		tap("确定");
		assertEquals(LoginActivity.class, driver.top().getClass());
		logIn();
		tap("纳税人基础信息");
		assertTrue(screen().contains("北京昌平示例科技有限公司"));
	}

	private String error(String field) {
		CharSequence e = ((TextView) driver.find(field)).getError();
		// Null when the field has no error; otherwise the error text, trimmed for comparison.
		return e == null ? null : e.toString().trim();
	}

	@Test
	public void appointmentIsStoredForTheTaxpayer() {
		openGated("预约服务");
		// right_view opens the invoice type choice. The numbered center_view fields take quantity,
		// contact and phone, and right_view#2 with OK accepts the picker's preset date, which the
		// stored row shows as today.
		tap("right_view");
		tap("通用定额发票");
		type("center_view", "20");
		type("center_view#2", "张三");
		type("center_view#3", "13800138000");
		tap("right_view#2");
		tap("OK");
		tap("check_box");
		tap("提交预约");
		assertTrue(ShadowToast.showedToast("预约成功"));
		// Besides the form fields, the row carries the taxpayer id from the login.
		assertEquals("[{nsrxxsbh=110114600012345678, fpmc=通用定额发票, fpsl=20, name=张三, tel=13800138000, time="
				+ java.time.LocalDate.now() + "}]", server.stored("appointment").toString());
	}

	@Test
	public void eachMissingOrBadFieldHasItsMessageAndOnlyAFullFormIsSent() {
		openGated("预约服务");
		// Checks run in a fixed order: agreement, quantity, contact, phone, phone format, then
		// date. Each tap reports only the first check that fails.
		tap("提交预约");
		assertEquals("请同意下述要求", ShadowToast.getTextOfLatestToast());
		tap("check_box");
		tap("提交预约");
		assertEquals("请输入发票数量", error("center_view"));
		type("center_view", "5");
		tap("提交预约");
		assertEquals("请输入联系人名称", error("center_view#2"));
		type("center_view#2", "李四");
		tap("提交预约");
		assertEquals("请输入联系电话", error("center_view#3"));
		type("center_view#3", "2380013800");
		tap("提交预约");
		// The ten-digit number fails the phone format check.
		assertEquals("电话格式不正确", error("center_view#3"));
		type("center_view#3", "13900139000");
		tap("提交预约");
		assertEquals("请选择发票领用时间", error("right_view#2"));
		// Once the phone is fixed its error is cleared, while the date error shows.
		assertEquals(null, error("center_view#3"));
		assertEquals(0, server.stored("appointment").size());
		// A full form with a past date goes out; the server refuses it and the form stays to be corrected.
		tap("right_view#2");
		// numberpicker_input#3 is the picker's year field.
		type("numberpicker_input#3", "2020");
		tap("OK");
		assertEquals(null, error("right_view#2"));
		tap("提交预约");
		assertTrue(screen().contains("领用时间不能早于今天"));
		assertEquals(0, server.stored("appointment").size());
		tap("确定");
		// After the refusal the form keeps its input, and its submit button can still be tapped.
		assertTrue(screen(), screen().contains("\"李四\" #center_view") && screen().contains("#confirm_btn [tap]"));
	}
}
