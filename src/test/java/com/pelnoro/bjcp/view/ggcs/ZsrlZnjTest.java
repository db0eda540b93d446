/*
 * Checks the filing calendar, the late-fee calculator and the invoice link against today's date,
 * so expected months, grid sizes and fees are computed at run time. The helpers read state back
 * from the screen dump: month() takes the calendar title, cells() computes the expected grid size,
 * and pick() drives the platform date picker. The Berlin test changes the JVM default locale and
 * time zone, and restores both in finally.
 */
package com.pelnoro.bjcp.view.ggcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.pelnoro.bjcp.AppConfig;
import com.pelnoro.bjcp.AppTestBase;
import com.pelnoro.bjcp.common.WebActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/** 征期日历, 滞纳金计算器 and 发票查询 of the 公共首页 tab. */
public class ZsrlZnjTest extends AppTestBase {

	/**
	 * Every expected month, grid size, day count and fee in these tests is derived from this date.
	 */
	private final LocalDate today = LocalDate.now();

	/**
	 * Matches the date buttons' text: year年month月day日 with no zero padding.
	 */
	private static String dateText(LocalDate d) {
		return d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
	}

	private static int count(String text, String part) {
		// A split limit of -1 keeps trailing empty strings, so the number of pieces minus one
		// counts the occurrences even at the end; for example "a征b征" gives three pieces, so the
		// count is 2. part is read as a regex, and the texts passed contain no special characters.
		return text.split(part, -1).length - 1;
	}

	private String month() {
		// The (?s) flag lets .* cross the dump's lines, so the whole screen is replaced by the
		// quoted year-month text placed just before #head_title.
		return screen().replaceAll("(?s).*\"(\\d+年\\d+月)\" #head_title.*", "$1");
	}

	/** Cells of a month grid: the weeks, Sunday to Saturday, that touch the month of first. */
	private static int cells(LocalDate first) {
		LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
		// The grid starts on the Sunday on or before the first: getDayOfWeek runs from 1 (Monday)
		// to 7 (Sunday), so value % 7 is the number of days back, and 0 for Sunday. It ends on the
		// Saturday on or after the last day. Example: a 31-day month starting on Wednesday goes
		// back 3 days and ends on Friday, forward 1, giving 3 + 31 + 1 = 35 cells.
		return (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7),
				last.plusDays(6 - last.getDayOfWeek().getValue() % 7)) + 1;
	}

	/** Picks day (and year) of the date button showing from, in its date-picker dialog. */
	private void pick(LocalDate from, int day, int year) {
		tap(dateText(from));
		String shown = String.valueOf(from.getDayOfMonth());
		// The picker's day field may show the day zero-padded, so the dump is checked for the
		// padded form, and type finds the field by its current text.
		type(screen().contains("\"0" + shown + "\" #numberpicker_input") ? "0" + shown : shown, String.valueOf(day));
		// The year field is then found by its current year text and replaced.
		type(String.valueOf(from.getYear()), String.valueOf(year));
		tap("OK");
	}

	@Test
	public void calendarMarksFilingDaysAndShowsADaysEvents() {
		openMain();
		tap("征期日历");
		assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", month());
		GridView grid = (GridView) driver.find("gridview");
		assertEquals(cells(today.withDayOfMonth(1)), grid.getAdapter().getCount());
		// The count of quoted "征" marks in the dump gives how many cells are flagged as filing
		// days.
		assertEquals(2, count(screen(), "\"征\""));
		tap("15");
		assertTrue(screen(), screen().contains("征期截止：") && screen().contains("本月增值税"));
		// A day without an event clears the event text shown for the day before.
		tap("10");
		assertFalse(screen().contains("征期截止："));
		// right_head_btn moves the calendar one month forward.
		tap("right_head_btn");
		assertEquals(1, count(screen(), "\"征\""));
		tap("15");
		assertTrue(screen().contains("下月增值税"));
		// a month without events shows no day's text
		tap("right_head_btn");
		assertFalse(screen(), screen().contains("征期截止："));
	}

	@Test
	public void calendarMonthsCrossTheYearEnd() {
		openMain();
		tap("征期日历");
		// Taps once for each month from the current one through 12, one more than the months left
		// in the year, so the calendar lands on next January.
		for (int m = today.getMonthValue(); m <= 12; m++) {
			tap("right_head_btn");
		}
		int next = today.getYear() + 1;
		assertEquals(next + "年1月", month());
		// The side buttons name the neighbouring months and wrap from 12 to 1 across the year end.
		assertTrue(screen().contains("\"12月\" #left_head_btn") && screen().contains("\"2月\" #right_head_btn"));
		tap("left_head_btn");
		assertEquals(today.getYear() + "年12月", month());
		assertTrue(screen().contains("\"11月\" #left_head_btn") && screen().contains("\"1月\" #right_head_btn"));
		GridView grid = (GridView) driver.find("gridview");
		assertEquals(cells(LocalDate.of(today.getYear(), 12, 1)), grid.getAdapter().getCount());
	}

	/** Where weeks start on Monday and March has the spring-forward day, March still has all its weeks. */
	@Test
	public void calendarMarchInBerlin() {
		Locale locale = Locale.getDefault();
		TimeZone zone = TimeZone.getDefault();
		Locale.setDefault(Locale.GERMANY);
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			openMain();
			tap("征期日历");
			// The nearest March not yet past: this year's if the current month is 3 or earlier,
			// otherwise next year's.
			LocalDate march = LocalDate.of(today.getMonthValue() <= 3 ? today.getYear() : today.getYear() + 1, 3, 1);
			// At most twelve forward taps; the bound keeps the loop finite if the title never
			// matches, and the assert that follows reports the failure.
			for (int i = 0; i < 12 && !month().equals(march.getYear() + "年3月"); i++) {
				tap("right_head_btn");
			}
			assertEquals(march.getYear() + "年3月", month());
			GridView grid = (GridView) driver.find("gridview");
			// cells() counts Sunday-based weeks with java.time, independent of the default locale
			// and time zone set above.
			assertEquals(cells(march), grid.getAdapter().getCount());
		} finally {
			Locale.setDefault(locale);
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void lateFeeIsFiveTenThousandthsADay() {
		openMain();
		tap("滞纳金计算器");
		type("center_view", "12345.67");
		// Sets the deadline to the 1st of this month a year back, so the gap to today is a known
		// number of days.
		pick(today, 1, today.getYear() - 1);
		tap("计算");
		long days = ChronoUnit.DAYS.between(today.withDayOfMonth(1).minusYears(1), today);
		// 0.0005 a day is division by 2000, and the division terminates because 2000 has only the
		// factors 2 and 5, so divide without a scale does not throw. Example: over 365 days,
		// 12345.67 × 365 = 4506169.55, and / 2000 gives 2253.084775, which rounds to 2253.08.
		String fee = new BigDecimal("12345.67").multiply(BigDecimal.valueOf(days)).divide(new BigDecimal(2000))
				.setScale(2, RoundingMode.HALF_UP).toPlainString();
		assertTrue(screen(), screen().contains("\"" + days + "天\""));
		assertTrue(screen(), screen().contains("\"" + fee + "元\""));
	}

	@Test
	public void lateFeeRoundsHalfUpAndNeedsAnAmount() {
		openMain();
		tap("滞纳金计算器");
		tap("计算");
		assertTrue(screen(), screen().contains("#center_view [type] error: 请输入滞纳税款"));
		// A lone dot is not a number, so the error changes to the wrong-amount message and the
		// results stay at zero.
		type("center_view", ".");
		tap("计算");
		assertTrue(screen().contains("error: 请输入正确的金额"));
		assertTrue(screen().contains("\"0天\"") && screen().contains("\"0.00元\""));
		// 10 x 0.0005 x 1 day = 0.005, half up to 0.01
		type("center_view", "10");
		// The 1st of the current month, one year back.
		LocalDate deadline = today.minusYears(1).withDayOfMonth(1);
		// Each pick taps a button still showing today. The first call sets the deadline to the
		// 1st, the second sets the payment date to the 2nd of that month, one day late.
		pick(today, 1, deadline.getYear());
		pick(today, 2, deadline.getYear());
		tap("计算");
		assertTrue(screen(), screen().contains("\"1天\"") && screen().contains("\"0.01元\""));
		// paid before the deadline
		pick(deadline, 3, deadline.getYear());
		// Moving the deadline to the 3rd puts the payment a day early, which gives 0 days and
		// 0.00, not a negative count.
		tap("计算");
		assertTrue(screen(), screen().contains("\"0天\"") && screen().contains("\"0.00元\""));
	}

	@Test
	public void invoiceSearchOpensItsWebPage() {
		openMain();
		tap("发票查询");
		assertEquals(WebActivity.class, driver.top().getClass());
		assertTrue(screen().contains("\"发票查询\" #nav_title"));
		// The newline after the URL makes the match exact rather than a prefix of a longer URL.
		assertTrue(screen().contains("web: " + AppConfig.bjTaxSearchUrl + "\n"));
	}
}
