/*
 * Intro page with a single button; clicking it opens AppConfig.shServiceUrl in WebActivity under
 * the same title.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.AppConfig;
import com.pelnoro.bjcp.common.WebActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class WtjsFragment extends BaseFragment
        implements android.view.View.OnClickListener {

    private Button weixinButton;

    @Override
    public final Object getLayoutId() {
        return Integer.valueOf(R.layout.wtjs_fragment);
    }

    @Override
    public final void initViews() {
        super.setTitle("网厅介绍");
        weixinButton = (Button) super.findView(R.id.weixin_btn);
        weixinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = WebActivity.createIntent(activity, AppConfig.shServiceUrl, "网厅介绍", false);
        startActivity(intent);
    }
}
