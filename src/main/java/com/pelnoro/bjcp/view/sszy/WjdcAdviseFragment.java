/*
 * Collects a feedback text, hands it to the Handler given at construction, then closes. The
 * Handler must be non-null. Confirm sends a message with what 0 and the trimmed text as obj, even
 * when that text is empty.
 */
package com.pelnoro.bjcp.view.sszy;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * <h2>意见反馈</h2>
 */
public class WjdcAdviseFragment extends BaseFragment implements View.OnClickListener {

	private Handler handler = null;

	public WjdcAdviseFragment(Handler handler) {
		this.handler = handler;
	}

	private EditText contentEdit = null;
	private Button confirmButton = null;

	@Override
	public final Object getLayoutId() {
		return R.layout.sz_yjfk_fragment;
	}

	@Override
	public final void initViews() {
		contentEdit = (EditText) super.findView(R.id.content_et);
		confirmButton = (Button) super.findView(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		// The button label is set in code, replacing whatever the layout gives it.
		confirmButton.setText("确定");
	}

	@Override
	public void onClick(View v) {
		if (confirmButton == v) {
			String content = contentEdit.getText().toString().trim();
			Message msg = new Message();
			msg.what = 0;
			msg.obj = content;
			
			handler.sendMessage(msg);
			
			finish();
		}
	}
}
