package com.pelnoro.bjcp.view.ztjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellFour;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellOne;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellThree;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellTwo;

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
	public void trainingPlanListsThreeCoursesAndTheFirstOpensItsDetail() {
		openGated("培训计划");
		String list = screen();
		assertTrue(list, list.contains("\"培训计划\" #nav_title"));
		assertTrue(list.contains("新办企业培训") && list.contains("网络纳税与申报") && list.contains("汇算清缴培训"));
		assertTrue(list.contains("2015-03-01"));
		tap("新办企业培训");
		assertTrue(screen().contains("计划人数：56"));
	}

	@Test
	public void evaluationDrawsEachKindAndStoresACompleteForm() {
		openGated("教学评估");
		tap("新办企业培训教学评估");
		assertEquals(WjdcCellOne.class, driver.find("您对授课内容的评价").getParent().getClass());
		assertEquals(WjdcCellTwo.class, driver.find("您希望增加哪些培训内容").getParent().getClass());
		assertEquals(WjdcCellThree.class, driver.find("课程时间安排是否合理").getParent().getClass());
		assertEquals(WjdcCellFour.class, driver.find("其他意见").getParent().getClass());
		tap("比较实用");
		tap("申报操作");
		tap("风险防范");
		tap("否");
		type("wjdc_answer_et", "多讲案例");
		tap("apply");
		assertTrue(ShadowToast.showedToast("提交成功"));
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
		assertEquals(null, driver.dialog());
	}
}
