/*
 * Drives an invoice pickup booking form. initViews starts loading the invoice types and sets up
 * the fields; onSuccess fills the spinner or, after a submit, shows a success toast. onClick
 * blocks submission until the agreement toggle is on and the field checks pass, then sends a JSON
 * payload. Every request shows a loading dialog that both onSuccess and onFailure dismiss. The
 * agreed flag is the state that the checkbox and the confirm button share.
 */
package com.pelnoro.bjcp.view.sszy;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.task.AppointmentOneTask;
import com.pelnoro.bjcp.task.AppointmentTwoTask;
import com.pelnoro.bjcp.view.sz.ui.CalculateCalendar;
import com.pelnoro.bjcp.view.sz.ui.CalculateEt;
import com.pelnoro.bjcp.view.sz.ui.CalculateSpinner;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.exception.ValidationException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;
import wyp.library.util.StringUtil;

/**
 * Appointment form. AppointmentOneTask fills the invoice type spinner, and AppointmentTwoTask
 * submits the form. onSuccess tells the two apart by requestCode 2.
 */
public class YyfwFragment extends BaseFragment implements View.OnClickListener,
        TaskCallback {

    /**
     * Wrapper around the whole form; it is hidden when the type list fails to load.
     */
    private LinearLayout yyfwLayout;
    private CalculateSpinner invoiceTypeSpinner;

    /**
     * Form inputs; the text they display is exactly what onClick validates and sends.
     */
    private CalculateEt invoiceCountEt;
    private CalculateEt contactNameEt;
    private CalculateEt telEt;
    private CalculateCalendar invoiceTimeCalendar;
    private ImageButton checkBox;
    private TextView agreeTextView;
    private Button confirmButton;

    /**
     * Raw result of the type list load; every element must be a String.
     */
    private ArrayList invoiceTypes;

    /**
     * Flipped by check_box taps; the confirm button refuses to submit while it is false.
     */
    boolean agreed = false;
    /**
     * Set to false by the first successful result of either task.
     */
    boolean loadPending = true;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getLayoutId() {

        return R.layout.yyfw_fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFailure(int requestCode, Object error) {

        LoadingDialog.dismiss();
        // A failed type list hides the whole ll_yyfw form; a refused submit (requestCode 2) keeps
        // it, and its dialog only closes, so the user can correct the form and send it again.
        if (requestCode != 2) {
            yyfwLayout.setVisibility(View.GONE);
        }
        // The first matching instanceof branch picks the dialog, so the ValidationException and
        // LoginRequiredException checks sit ahead of the BusinessException one.
        if (error instanceof ValidationException) {
            // No callback is given, so confirming only dismisses the alert and the user stays on
            // the form.
            AlertDialogs.prepare(this.activity, -1, null);
            AlertDialogs.show("提示", ((ValidationException) error)
                    .getMessage(), "确定");
        } else if (error instanceof LoginRequiredException) {
            // YyfwLoginListener opens the login screen and then refreshes this fragment.
            AlertDialogs.prepare(this.activity, -1, new YyfwLoginListener(this));
            AlertDialogs.show("提示", ((LoginRequiredException) error)
                    .getMessage(), "确定");
        } else if (error instanceof BusinessException) {
            // A business failure of the type list exits through YyfwExitListener, because the form
            // is already hidden and there is nothing left to edit.
            AlertDialogs.prepare(this.activity, -1, requestCode == 2 ? null : new YyfwExitListener(this));
            AlertDialogs.show("提示", ((BusinessException) error)
                    .getMessage(), "确定");
        } else {
            // Any other error, from either task, closes the activity once the user confirms.
            AlertDialogs.prepare(this.activity, -1, new YyfwCloseListener(this));
            AlertDialogs.show("提示", "发现一个异常", "确定");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void initViews() {

        setTitle("预约服务");

        // The empty map sends the type list request with no parameters.
        AppointmentOneTask task = new AppointmentOneTask(this);
        task.execute(new Map[]{new HashMap()});
        // Shown right after the request starts; whichever callback arrives dismisses it.
        LoadingDialog.show(this.activity);

        yyfwLayout = (LinearLayout) super.findView(R.id.ll_yyfw);

        invoiceTypeSpinner = (CalculateSpinner) super.findView(R.id.fpzl_spinner);

        invoiceCountEt = (CalculateEt) super.findView(R.id.fp_count);
        // Numeric keyboard with the decimal flag; before submit, the count is only checked for
        // being non-empty.
        invoiceCountEt.setContent("领用发票份数", "", "请输入发票数量", "",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        contactNameEt = (CalculateEt) super.findView(R.id.connect_name);
        // The trailing spaces pad the shorter labels so they line up with the longer ones.
        contactNameEt.setContent("联系人名称    ", "", "请输入联系人名称", "", InputType.TYPE_CLASS_TEXT);

        telEt = (CalculateEt) super.findView(R.id.tel);
        telEt.setContent("联系电话        ", "", "请输入联系电话", "", InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        invoiceTimeCalendar = (CalculateCalendar) super.findView(R.id.fp_time);
        invoiceTimeCalendar.setLeftText("发票领用时间");
        // Cleared so that the submit check can tell no date has been picked yet.
        invoiceTimeCalendar.rightButton.setText("");

        checkBox = (ImageButton) findView(R.id.check_box);
        // The checkbox and the confirm button both route to onClick, which switches on the view
        // id.
        checkBox.setOnClickListener(this);
        agreeTextView = (TextView) findView(R.id.agree_tv);
        agreeTextView.setText("是否同意下述要求");
        agreeTextView.setTextColor(Color.RED);
        // setFlags replaces the paint's whole flag set, which leaves only the underline flag on.
        agreeTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        confirmButton = (Button) findView(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);

    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(int requestCode, Object result) {

        LoadingDialog.dismiss();

        loadPending = false;

        // Any request code other than 2 is treated as the type list load.
        if (requestCode != 2) {
            // Unchecked cast: the load task must return Strings, or the copy loop throws
            // ClassCastException.
            invoiceTypes = (ArrayList<String>) result;
            // Copied into an array for setData in the same order; for example, a three-item list
            // gives a three-element array.
            String[] invoiceTypeStrings = new String[invoiceTypes.size()];
            for (int i = 0; i < invoiceTypes.size(); i++) {
                invoiceTypeStrings[i] = (String) invoiceTypes.get(i);
            }
            // The new YyfwSpinnerListener ignores selections, so picking a type only changes the
            // spinner's visible text, which the submit reads back.
            invoiceTypeSpinner.setData(new YyfwSpinnerListener(this), "领用发票名称",
                    invoiceTypeStrings);
        } else {
            // After a successful submit the form keeps its values; nothing is cleared.
            Toast.makeText(this.activity, "预约成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirm_btn:

                // Agreement is checked first, so no field errors appear until the box is ticked.
                if (!agreed) {
                    Toast.makeText(this.activity, "请同意下述要求", Toast.LENGTH_LONG).show();
                } else {
                    // The else-if chain stops at the first failing field, from top to bottom, so
                    // each tap shows only one error and moves focus to that field.
                    boolean pass = true;
                    if (StringUtil.isEmpty(invoiceTypeSpinner.rightButton.getText()
                            .toString())) {
                        pass = false;
                        invoiceTypeSpinner.rightButton.setError(Html
                                .fromHtml("<font color='#ff0000'> 请输入发票名称</font>"));
                        invoiceTypeSpinner.rightButton.requestFocus();
                    } else if (StringUtil.isEmpty(invoiceCountEt.centerEdit.getText()
                            .toString())) {
                        pass = false;
                        invoiceCountEt.centerEdit.setError(Html
                                .fromHtml("<font color='#ff0000'> 请输入发票数量</font>"));
                        invoiceCountEt.centerEdit.requestFocus();
                    } else if (StringUtil.isEmpty(contactNameEt.centerEdit.getText()
                            .toString())) {
                        pass = false;
                        contactNameEt.centerEdit.setError(Html
                                .fromHtml("<font color='#ff0000'> 请输入联系人名称</font>"));
                        contactNameEt.centerEdit.requestFocus();
                    } else if (StringUtil.isEmpty(telEt.centerEdit.getText().toString())) {
                        pass = false;
                        telEt.centerEdit.setError(Html
                                .fromHtml("<font color='#ff0000'> 请输入联系电话</font>"));
                        telEt.centerEdit.requestFocus();
                    } else if (!telEt.centerEdit.getText().toString()
                            .matches("1{1}\\d{10}")) {
                        pass = false;
                        telEt.centerEdit.setError(Html
                                .fromHtml("<font color='#ff0000'> 电话格式不正确</font>"));
                        telEt.centerEdit.requestFocus();
                    } else if (StringUtil.isEmpty(invoiceTimeCalendar.rightButton
                            .getText().toString())) {
                        pass = false;
                        invoiceTimeCalendar.rightButton.setError(Html
                                .fromHtml("<font color='#ff0000'> 请选择发票领用时间</font>"));
                        invoiceTimeCalendar.rightButton.requestFocus();
                    }
                    if (pass) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject();
                            // The payload carries the keys fpmc, fpsl, name, tel and time, with
                            // every value sent as a string.
                            jsonObject.put("fpmc",
                                    invoiceTypeSpinner.rightButton.getText()
                                            .toString());
                            jsonObject.put("fpsl", invoiceCountEt.centerEdit
                                    .getText().toString());
                            jsonObject.put("name", contactNameEt.centerEdit
                                    .getText().toString());
                            jsonObject.put("tel", telEt.centerEdit.getText()
                                    .toString());
                            // Formatted as yyyy-MM-dd, so only the day of the chosen calendar time
                            // is sent.
                            jsonObject.put("time", DateUtils.format(new Date(
                                    invoiceTimeCalendar.calendar
                                            .getTimeInMillis()), "yyyy-MM-dd"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Map param = new HashMap();
                        // The JSONObject itself, not its string form, goes under JsonString in the
                        // map given to the submit task.
                        param.put("JsonString", jsonObject);
                        AppointmentTwoTask task = new AppointmentTwoTask(this);
                        task.execute(new Map[]{param});
                        LoadingDialog.show(this.activity);
                    }
                }
                break;

            case R.id.check_box:
                // The background image and the agreed flag change together, so the drawn checkbox
                // always matches the gate on the confirm button.
                if (agreed) {
                    checkBox.setBackgroundResource(R.drawable.no);
                    agreed = false;
                } else {
                    checkBox.setBackgroundResource(R.drawable.yes);
                    agreed = true;
                }
                break;

            default:
                break;
        }
    }
}
