/*
 * Builds the main screen's tab bar. Five MainTabItem entries, each with a fragment class, a title
 * and normal and highlighted icons, are handed to a TabBarView over the tabBar layout. The list
 * order is the tab order, and selectTab(0) opens the first entry, the public home tab, when the
 * views are set up.
 */
package com.pelnoro.bjcp.view;

import android.widget.LinearLayout;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.MainTabItem;
import com.pelnoro.bjcp.common.TabBarView;
import com.pelnoro.bjcp.view.ggcs.MainGgcsFragment;
import com.pelnoro.bjcp.view.jsfw.MainJsfwFragment;
import com.pelnoro.bjcp.view.sszy.MainSszyFragment;
import com.pelnoro.bjcp.view.sz.MainSzFragment;
import com.pelnoro.bjcp.view.ztjz.MainZtjzFragment;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;

import wyp.library.ui.vc.TabBarController;

/**
 * 主页面
 */
public class MainFragment extends BaseFragment {
	/**
	 * 标签栏数组
	 */
	private ArrayList tabs;
	private TabBarController tabBar;

	/*
	 * 获取主页面layout id
	 * @see com.pelnoro.nsfwlib.base.BaseFragment#getLayoutId()
	 */
	@Override
	public final Object getLayoutId() {
		return Integer.valueOf(R.layout.main_fragment);
	}

	/*
	 * 初始化标签栏
	 * @see com.pelnoro.nsfwlib.base.BaseFragment#initViews()
	 */
	@Override
	public final void initViews() {
		/* 构造标签数组 */
		this.tabs = new ArrayList();
		this.tabs.add(new MainTabItem(this.activity, MainGgcsFragment.class, "公共首页",
				R.drawable.tab_ggcs_normal, R.drawable.tab_ggcs_highlighted));
		this.tabs.add(new MainTabItem(this.activity, MainZtjzFragment.class, "在线学习",
				R.drawable.tab_ztjz_normal, R.drawable.tab_ztjz_highlighted));
		this.tabs.add(new MainTabItem(this.activity, MainSszyFragment.class, "涉税指引",
				R.drawable.tab_sszy_normal, R.drawable.tab_sszy_highlighted));
		this.tabs.add(new MainTabItem(this.activity, MainJsfwFragment.class, "技术服务",
				R.drawable.tab_jsfw_normal, R.drawable.tab_jsfw_highlighted));
		this.tabs.add(new MainTabItem(this.activity, MainSzFragment.class, "设置",
				R.drawable.tab_sz_normal, R.drawable.tab_sz_highlighted));
		// Uses the activity's support fragment manager rather than a child manager of this
		// fragment, so tab fragments are managed at activity level.
		this.tabBar = new TabBarView((LinearLayout) findView(R.id.tabBar),
				this.activity.getSupportFragmentManager());
		this.tabBar.setTabs(this.tabs);
		// Index 0 is MainGgcsFragment, so reordering the add calls above changes which tab opens
		// first.
		this.tabBar.selectTab(0);
	}
}
