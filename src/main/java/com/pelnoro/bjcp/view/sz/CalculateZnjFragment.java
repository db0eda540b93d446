/*
 * Late-payment fee calculator: initViews wires the amount field, two date pickers and two result
 * labels, and a click on the calculate button checks the amount, counts the days late and shows
 * the fee. The fee is tax × 0.0005 × days, rounded half-up to cents; for example, 10000 元 paid 3
 * days late gives 10000 × 0.0005 × 3 = 15.00 元. An empty, unparsable or negative amount stops the
 * calculation and leaves both labels unchanged.
 */
package com.pelnoro.bjcp.view.sz;

import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.view.sz.ui.CalculateCalendar;
import com.pelnoro.bjcp.view.sz.ui.CalculateEt;
import com.pelnoro.bjcp.view.sz.ui.CalculateLabel;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import wyp.library.util.StringUtil;

/**
 * <h2>滞纳金计算器</h2>
 * <p>从滞纳税款之日起，按日加收滞纳税款万分之五的滞纳金 (税收征收管理法 第三十二条).</p>
 */
public class CalculateZnjFragment extends BaseFragment implements View.OnClickListener {

	/** 万分之五 per day. */
	private static final BigDecimal DAILY_RATE = new BigDecimal("0.0005");
	/**
	 * A fixed day length is exact here because utcDayStart works in UTC, which has no
	 * daylight-saving shifts.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private CalculateEt taxEt;
	private CalculateCalendar deadlineCalendar;
	private CalculateCalendar payDateCalendar;
	private CalculateLabel daysLabel;
	private CalculateLabel feeLabel;
	private Button calculateButton;

	@Override
	public final Object getLayoutId() {
		return R.layout.sz_znj_fragment;
	}

	@Override
	public final void initViews() {
		setTitle("滞纳金计算器");
		taxEt = (CalculateEt) findView(R.id.znj_tax);
		taxEt.setContent("滞纳税款", "元", "请输入滞纳税款", "",
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		deadlineCalendar = (CalculateCalendar) findView(R.id.znj_deadline);
		deadlineCalendar.setLeftText("缴款期限");
		payDateCalendar = (CalculateCalendar) findView(R.id.znj_pay_date);
		payDateCalendar.setLeftText("实际缴款日期");
		daysLabel = (CalculateLabel) findView(R.id.znj_days);
		daysLabel.setContent("滞纳天数", "0天");
		feeLabel = (CalculateLabel) findView(R.id.znj_fee);
		feeLabel.setContent("滞纳金", "0.00元");
		calculateButton = (Button) findView(R.id.znj_calculate_button);
		calculateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v != calculateButton) {
			return;
		}
		// Trimming lets an entry such as " 12 " parse, since BigDecimal rejects surrounding
		// spaces.
		String amountText = taxEt.centerEdit.getText().toString().trim();
		if (StringUtil.isEmpty(amountText)) {
			showAmountError("请输入滞纳税款");
			return;
		}
		BigDecimal tax;
		try {
			tax = new BigDecimal(amountText);
		} catch (NumberFormatException e) {
			showAmountError("请输入正确的金额");
			return;
		}
		// Zero passes this check and yields a 0.00 fee; only negative amounts are rejected.
		if (tax.signum() < 0) {
			showAmountError("请输入正确的金额");
			return;
		}

		long days = daysLate(deadlineCalendar.calendar, payDateCalendar.calendar);
		// Rounding happens only after both multiplications, so no precision is lost along the way:
		// 1234.56 × 0.0005 × 7 = 4.320960, which becomes 4.32.
		BigDecimal fee = tax.multiply(DAILY_RATE).multiply(BigDecimal.valueOf(days))
				.setScale(2, RoundingMode.HALF_UP);
		daysLabel.setContent(null, days + "天");
		feeLabel.setContent(null, fee.toPlainString() + "元");
	}

	private void showAmountError(String message) {
		taxEt.centerEdit.setError(Html.fromHtml("<font color='#ff0000'> " + message + "</font>"));
		taxEt.centerEdit.requestFocus();
	}

	/**
	 * Whole calendar days from the deadline to the payment day; 0 when paid on or before the
	 * deadline. Only year, month and day count, so daylight saving cannot shift the result.
	 */
	static long daysLate(Calendar deadline, Calendar payDate) {
		// Both ends are midnight UTC of their calendar dates, so the difference is an exact
		// multiple of DAY_MILLIS: a deadline of the 1st and a payment on the 4th of the same month
		// give 3. A payment before the deadline gives a negative count, which is clamped to 0.
		long days = (utcDayStart(payDate) - utcDayStart(deadline)) / DAY_MILLIS;
		return Math.max(0, days);
	}

	private static long utcDayStart(Calendar day) {
		Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// The constructor fills in the current time, and clear() wipes it, so hours, minutes,
		// seconds and milliseconds are all zero before the date is set.
		utc.clear();
		utc.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		return utc.getTimeInMillis();
	}
}
