/*
 * Detail screen with a fixed title. Its layout comes from pxjh_detail_fragment, and its row-click
 * handler has no body.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.YwCnoListFragment;

/**
 * 培训计划详情界面
 *
 */
public class PxjhDetailFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener {
    @Override
    public final Object getLayoutId() {
        return R.layout.pxjh_detail_fragment;
    }

    @Override
    public final void initViews() {
        // Only the title is set; no list data or listener is bound here.
        setTitle("新办企业培训");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
