/*
 * 设置 tab: initViews fills a list with the eight ENTRIES titles, and onItemClick maps a row
 * position to the screen it opens. Two rows post to the server. 意见反馈 opens a form whose text comes
 * back through FeedbackHandler into sendFeedback, and 签到 starts the scanner, whose result
 * onActivityResult splits into a path and parameters. Both go through post, which records the kind
 * in pendingPost before starting UrlPostTask; the task callbacks read pendingPost to choose the
 * dialog title. Failures offer 重试, and onConfirmResult answers it by reopening the form or the
 * scanner.
 */
package com.pelnoro.bjcp.view.sz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.task.UrlPostTask;
import com.pelnoro.bjcp.view.CaptureActivity;
import com.pelnoro.bjcp.view.ggcs.JgszExpandlistFragment;
import com.pelnoro.bjcp.view.ggcs.WtjsFragment;
import com.pelnoro.bjcp.view.jsfw.WsxxExpandlistFragment;
import com.pelnoro.bjcp.view.jsfw.YwztCategoryListFragment;
import com.pelnoro.bjcp.view.jsfw.ZcggCategoryListFragment;
import com.pelnoro.bjcp.view.sszy.ContentFragment;
import com.pelnoro.bjcp.view.sszy.WjdcAdviseFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtil;

/**
 * 设置 tab: a list of the screens no other entry opens, each under its own title. 意见反馈 and
 * 签到 send their text to the server and show its answer.
 */
public class MainSzFragment extends AbsMainFragment
        implements AdapterView.OnItemClickListener, TaskCallback, DialogCallback {

	/** Content type codes of the category screens (served by the category and news lists). */
	private static final int TYPE_WSXX = 4004;
	private static final int TYPE_YWZT = 4005;
	private static final int TYPE_ZCGG = 4006;

	private static final String FEEDBACK_URL = "nsfwPhone/mainActionPhone_feedback.do";

	/**
	 * Request code for the scanner; onActivityResult ignores results that carry any other code.
	 */
	private static final int REQUEST_SCAN = 1;
	/** Dialog request codes; the *_RETRY ones offer 重试 on their right button. */
	private static final int DIALOG_RESULT = 1;
	private static final int DIALOG_FEEDBACK_RETRY = 2;
	private static final int DIALOG_SIGN_RETRY = 3;

	/**
	 * The order matters: onItemClick switches on the row position, so adding or moving an entry
	 * here needs the same change in that switch.
	 */
	private static final String[] ENTRIES = { "意见反馈", "签到", "网厅介绍", "协议", "网上学校",
			"业务专题", "政策公告", "机构设置" };

	private ListView listView;
	private FeedbackHandler feedbackHandler;
	/** DIALOG_FEEDBACK_RETRY or DIALOG_SIGN_RETRY while a post is on its way. */
	private int pendingPost;

	@Override
	public final Object getLayoutId() {
		return R.layout.sz_main_fragment;
	}

	@Override
	public final void initViews() {
		super.setTitle("设置");
		titleBar.backButton.setVisibility(View.GONE);
		// A single handler is created per view setup and passed to every feedback form, so the
		// form's text reaches sendFeedback on the main thread.
		feedbackHandler = new FeedbackHandler(this);
		listView = (ListView) super.findView(R.id.sz_list);
		listView.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, ENTRIES));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			// A new form is built on each click, sharing the same handler; the 重试 path reaches
			// this case again through onItemClick.
			fragment = new WjdcAdviseFragment(feedbackHandler);
			fragment.setTitle("意见反馈");
			break;
		case 1:
			startScan();
			return;
		case 2:
			fragment = new WtjsFragment();
			break;
		case 3:
			fragment = new ContentFragment();
			break;
		case 4: {
			WsxxExpandlistFragment wsxx = new WsxxExpandlistFragment();
			wsxx.type = TYPE_WSXX;
			fragment = wsxx;
			break;
		}
		case 5: {
			YwztCategoryListFragment ywzt = new YwztCategoryListFragment();
			ywzt.type = TYPE_YWZT;
			fragment = ywzt;
			break;
		}
		case 6: {
			ZcggCategoryListFragment zcgg = new ZcggCategoryListFragment();
			zcgg.type = TYPE_ZCGG;
			fragment = zcgg;
			break;
		}
		case 7:
			fragment = new JgszExpandlistFragment();
			break;
		default:
			return;
		}
		// The chosen fragment is wrapped in an Intent by BaseActivity.createIntent and opened as
		// its own activity.
		activity.startActivity(BaseActivity.createIntent(activity, fragment));
	}

	private void startScan() {
		startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
	}

	/**
	 * CaptureActivity answers with the scanned text in extra "result": a server path such as
	 * "ggfw/ggfw_course_sign.do?courseId=3", whose query becomes the posted parameters.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		String scanned = data.getStringExtra("result");
		if (StringUtil.isEmpty(scanned)) {
			return;
		}
		String path = scanned.trim();
		HashMap<String, String> params = new HashMap<String, String>();
		// For example, "ggfw/ggfw_course_sign.do?courseId=3&note=a%20b" posts to
		// "ggfw/ggfw_course_sign.do" with courseId=3 and note="a b". A pair without '=' becomes a
		// key with an empty value, empty pairs from "&&" or a trailing "&" are skipped, and a
		// repeated key keeps its last value.
		int queryStart = path.indexOf('?');
		if (queryStart >= 0) {
			try {
				for (String pair : path.substring(queryStart + 1).split("&")) {
					if (pair.length() == 0) {
						continue;
					}
					int eq = pair.indexOf('=');
					String key = eq < 0 ? pair : pair.substring(0, eq);
					String value = eq < 0 ? "" : pair.substring(eq + 1);
					params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				// Every Java platform supports UTF-8, so this branch is not expected to run.
				throw new IllegalStateException(e);
			} catch (IllegalArgumentException e) {
				showRetry(DIALOG_SIGN_RETRY, "签到", "无法识别的签到码");
				return;
			}
			// The query is cut off here; text without '?' is posted whole as the path, with no
			// parameters.
			path = path.substring(0, queryStart);
		}
		post(DIALOG_SIGN_RETRY, path, params);
	}

	/**
	 * Called with the text of the 意见反馈 screen after it closed.
	 */
	final void sendFeedback(String content) {
		// Empty feedback is not sent; 重试 in the dialog reopens the form.
		if (StringUtil.isEmpty(content)) {
			showRetry(DIALOG_FEEDBACK_RETRY, "意见反馈", "反馈内容为空，未提交");
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		post(DIALOG_FEEDBACK_RETRY, FEEDBACK_URL, params);
	}

	private void post(int kind, String url, HashMap<String, String> params) {
		// Set before the task starts so that the callbacks, which arrive later, can tell which
		// action they answer; only the latest kind is held.
		pendingPost = kind;
		LoadingDialog.show(activity);
		new UrlPostTask(url, this).execute(params);
	}

	@Override
	public final void onSuccess(int taskId, Object result) {
		LoadingDialog.dismiss();
		AlertDialogs.prepare(activity, DIALOG_RESULT, this);
		// The server's reply string is shown as it is, titled 签到 or 意见反馈 after pendingPost.
		AlertDialogs.show(titleOf(pendingPost), (String) result, "确定");
	}

	@Override
	public final void onFailure(int taskId, Object error) {
		LoadingDialog.dismiss();
		String message = null;
		// The message is taken from the error only when it is an Exception; otherwise, or when the
		// message is empty, 发现一个异常 is shown.
		if (error instanceof Exception) {
			message = ((Exception) error).getMessage();
		}
		showRetry(pendingPost, titleOf(pendingPost),
				StringUtil.isEmpty(message) ? "发现一个异常" : message);
	}

	private void showRetry(int requestCode, String title, String message) {
		AlertDialogs.prepare(activity, requestCode, this);
		AlertDialogs.showConfirm(title, message, "取消", "重试");
	}

	/**
	 * Every kind other than DIALOG_SIGN_RETRY, including pendingPost's initial 0, is titled 意见反馈.
	 */
	private static String titleOf(int kind) {
		return kind == DIALOG_SIGN_RETRY ? "签到" : "意见反馈";
	}

	/**
	 * 重试 (right button) opens the screen again: the feedback form or the scanner.
	 */
	@Override
	public final void onConfirmResult(int requestCode, int choice) {
		// Any choice other than 1 closes the dialog without further action.
		if (choice != 1) {
			return;
		}
		if (requestCode == DIALOG_FEEDBACK_RETRY) {
			// Reuses position 0 of onItemClick, so the retried form is built just like the first
			// one; the null view and the 0 id are not read there.
			onItemClick(listView, null, 0, 0);
		} else if (requestCode == DIALOG_SIGN_RETRY) {
			startScan();
		}
	}
}
