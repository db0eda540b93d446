/*
 * Covers three 在线学习 tiles: the course list with application and rating, the evaluation form with
 * one cell class per question kind, and a tile that is not open yet. The first two log in through
 * openGated and compare the rows the server stored for the logged-in taxpayer.
 */
package com.pelnoro.bjcp.view.ztjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellMultiple;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellSingle;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellTextField;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellTrueFalse;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The 在线学习 tiles 培训计划, 教学评估 and 专题讲座. */
public class ZtjzServicesTest extends AppTestBase {

	/** Taps a gated tile, logs in on the screen it opens, and taps the tile again. */
	private void openGated(String tile) {
		openMain();
		tap("在线学习");
		tap(tile);
		assertEquals(LoginActivity.class, driver.top().getClass());
		logIn();
		tap(tile);
	}

	@Test
	public void trainingPlanListsTheServersCoursesAppliesOnceAndMarks() {
		openGated("培训计划");
		String list = screen();
		assertTrue(list, list.contains("新办企业涉税事项培训") && list.contains("增值税申报实务"));
		// Both courses start with 2 of 2 places free.
		assertTrue(list.contains("剩余名额：2/2") && !list.contains("2015"));
		tap("增值税申报实务");
		tap("报名");
		assertTrue(screen().contains("报名成功：增值税申报实务"));
		// The application is stored under the logged-in taxpayer's id.
		assertEquals("110114600012345678", server.stored("application").get(0).get("nsrxxsbh"));
		tap("确定");
		tap("评分");
		tap("4");
		assertTrue(screen().contains("评分成功"));
		assertEquals("4", server.stored("mark").get(0).get("mark"));
		tap("确定");
		driver.back();
		// Back on the list, the course shows one place fewer.
		assertTrue(screen().contains("剩余名额：1/2"));
		tap("增值税申报实务");
		tap("报名");
		// A second application is refused, and no second row is stored.
		assertTrue(screen().contains("您已报名该课程"));
		assertEquals(1, server.stored("application").size());
	}

	@Test
	public void evaluationDrawsEachKindAndStoresACompleteForm() {
		openGated("教学评估");
		tap("新办企业培训教学评估");
		// Each question's title view sits directly in its cell, so the parent's class shows which
		// cell kind drew that question.
		assertEquals(WjdcCellSingle.class, driver.find("您对授课内容的评价").getParent().getClass());
		assertEquals(WjdcCellMultiple.class, driver.find("您希望增加哪些培训内容").getParent().getClass());
		assertEquals(WjdcCellTrueFalse.class, driver.find("课程时间安排是否合理").getParent().getClass());
		assertEquals(WjdcCellTextField.class, driver.find("其他意见").getParent().getClass());
		// These taps and the text answer the four kinds; they are stored as a letter, a list of
		// letters, false and the text.
		tap("比较实用");
		tap("申报操作");
		tap("风险防范");
		tap("否");
		type("wjdc_answer_et", "多讲案例");
		tap("apply");
		assertTrue(ShadowToast.showedToast("提交成功"));
		// After a complete submit, no submit control remains on screen.
		assertFalse(screen().contains("提交"));
		Map<String, String> answers = new HashMap<>();
		for (Map<String, String> row : server.stored("answer")) {
			assertEquals("110114600012345678", row.get("nsrxxsbh"));
			answers.put(row.get("question_id"), row.get("value"));
		}
		assertEquals("{2011=B, 2012=[A, D], 2013=false, 2014=多讲案例}", new TreeMap<>(answers).toString());
	}

	@Test
	public void lectureTileSaysItIsNotOpenYet() {
		openMain();
		tap("在线学习");
		tap("专题讲座");
		assertTrue(screen().contains("抱歉！功能暂未开放，敬请期待"));
		tap("确定");
		// Closing the notice leaves no dialog open.
		assertEquals(null, driver.dialog());
	}
}
