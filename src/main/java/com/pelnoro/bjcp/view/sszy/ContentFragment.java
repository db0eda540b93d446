/*
 * Shows a static agreement page from its layout; the confirm button closes the hosting activity.
 */
package com.pelnoro.bjcp.view.sszy;

import android.view.View;
import android.widget.Button;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class ContentFragment extends BaseFragment implements View.OnClickListener{
      private Button confirmButton ;
	@Override
	public final Object getLayoutId() {
		return R.layout.content_fragment;
	}

	@Override
	public final void initViews() {
		setTitle(" 协议");
		confirmButton = (Button) findView(R.id.confirm_btnn);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// This ends the hosting activity itself, not just this fragment.
		activity.finish();
	}

}
