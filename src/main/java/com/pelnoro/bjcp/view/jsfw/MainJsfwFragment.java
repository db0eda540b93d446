/*
 * Shows the "技术服务" page as a grid of two icon tiles and opens a fragment in a new BaseActivity
 * when one is tapped. initViews builds a GridHelper inside the ScrollView of the base grid layout
 * and tags each tile with an int. onGridItemClick switches on that tag to pick a FragmentFactory
 * id and passes this fragment as the listener. Article clicks raised inside those fragments come
 * back to onItemClick, which opens the article detail page.
 */
package com.pelnoro.bjcp.view.jsfw;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.common.IconTextItem;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.view.FragmentFactory;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;

import wyp.library.ui.vc.GridHelper;
import wyp.library.ui.view.GridItem;
import wyp.library.ui.view.OnGridItemClickListener;
import wyp.library.util.DisplayUtil;

public class MainJsfwFragment extends AbsMainFragment implements FragmentListener, OnGridItemClickListener {

	@Override
	public final Object getLayoutId() {
	    return R.layout.base_grid_layout;
	}

	@Override
	public final void onItemClick(BaseFragment source, Object item) {
	    Article article = (Article) item;
	    Intent intent = NewsMxActivity.createIntent(activity, article);
	    this.startActivity(intent);
	}
	
	@Override
	public final void onGridItemClick(GridItem item) {
		// Each tile must carry an Integer tag; initViews sets only 1001 and 1002, and any other
		// value falls to default and opens nothing.
		int tag = (Integer) item.getTag();
		BaseFragment fragment = null;
		switch (tag) {
        case 1001:
            // This fragment is passed as the listener so that item clicks inside the new fragment
            // reach onItemClick.
            fragment = FragmentFactory.createFragment(activity, 4002, this);
            super.activity.startActivity(BaseActivity.createIntent(activity, fragment));
            break;
        case 1002:
            fragment = FragmentFactory.createFragment(activity, 4003, this);
            super.startActivity(BaseActivity.createIntent(activity, fragment));
            break;
        default:
            break;
        }
	}

	private GridHelper gridHelper;

	@Override
    public final void initViews() {
	    super.setTitle("技术服务");
	    titleBar.backButton.setVisibility(View.GONE);
		gridHelper = new GridHelper((ScrollView) super.findView(R.id.gridView));
		
		gridHelper.rowLineColor = getResources().getColor(R.color.grid_line_tm);
		gridHelper.columnLineColor = getResources().getColor(R.color.grid_line_tm);
		// Divider widths are 1 dp converted to pixels for the screen density.
		gridHelper.rowLineWidth = DisplayUtil.dipToPx(activity, 1.0F);
		gridHelper.columnLineWidth = DisplayUtil.dipToPx(activity, 1.0F);

		IconTextItem systemOperationItem = IconTextItem.create(activity, R.drawable.grid_xtcz_normal,
                R.drawable.grid_xtcz_normal, "系统操作");
		systemOperationItem.setTag(1001);
		gridHelper.addItem(systemOperationItem);
		
		IconTextItem commonQuestionItem = IconTextItem.create(activity, R.drawable.grid_cjwt_normal,
                R.drawable.grid_cjwt_normal, "常见问题");
		commonQuestionItem.setTag(1002);
		gridHelper.addItem(commonQuestionItem);

		// Each column is a third of the screen width in pixels; for example, a 1080 px wide screen
		// gives 360 px per column.
		int columnWidth = DisplayUtil.getScreenWidth(activity) / 3;
		gridHelper.build(columnWidth, this, 1, 1, 1);
	}
}
