/*
 * Sets up app-wide configuration when the application is created. It writes layout ids, colors and
 * drawable ids into static fields of shared library fragments, dialogs and list widgets, so those
 * classes pick up this app's resources. It also supplies the library base class with a debug flag,
 * a server base URL and the app code. The fields are static, so every class that reads them after
 * onCreate sees these values.
 */
package com.pelnoro.bjcp;

import android.graphics.Color;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.cno.YwCategorySearchListFragment;
import com.pelnoro.cno.YwNewsListFragment;
import com.pelnoro.cno.YwNewsSearchListFragment;
import com.pelnoro.cno.cn.YwCnSearchListFragment;
import com.pelnoro.cno.o.YwOrgListFragment;
import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.base.BaseFragment;
import wyp.library.ui.listview.BaseListAdapter;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.view.OverlayView;
import com.pelnoro.ui.ConfirmDialog;
import com.pelnoro.ui.RoundCornerListStyle;

public class BjcpApplication extends AppContext {

    // @ it's executed first(before Activity、Service、Receiver)
    @Override
    public void onCreate() {
        // The base class setup runs before any of the static assignments below.
        super.onCreate();

        BaseFragment.navigationBarId = R.id.navigation_bar;

        // 各类别的资讯列表
        YwCategoryListFragment.layoutId = R.layout.category_list_fragment;
        YwCategorySearchListFragment.layoutId = R.layout.category_search_list_fragment;
        YwNewsListFragment.layoutId = R.layout.news_list_fragment;
        YwNewsSearchListFragment.layoutId = R.layout.news_search_list_fragment;
        // 机构查询
        YwOrgListFragment.layoutId = R.layout.organization_list_fragment;
        YwCnSearchListFragment.layoutId = R.layout.cn_expandable_list_fragment;

        // Dialog
        ConfirmDialog.themeColor = getResources().getColor(R.color.main_color);
        ConfirmDialog.buttonTextColor = Color.WHITE;
        ConfirmDialog.singleButtonBg = R.drawable.confirm_dialog_single_btn;
        ConfirmDialog.leftButtonBg = R.drawable.confirm_dialog_left_btn;
        ConfirmDialog.rightButtonBg = R.drawable.confirm_dialog_right_btn;
        ConfirmDialog.centerButtonBg = R.drawable.confirm_dialog_center_btn;
        // listview item
        RoundCornerListStyle.singleSelector = R.drawable.round_corner_listview_single_selector;
        RoundCornerListStyle.topSelector = R.drawable.round_corner_listview_top_selector;
        RoundCornerListStyle.bottomSelector = R.drawable.round_corner_listview_bottom_selector;
        RoundCornerListStyle.centerSelector = R.drawable.round_corner_listview_center_selector;
        // This stores a color resource id, not a resolved color as ConfirmDialog.themeColor does,
        // so whatever reads it has to resolve it.
        OverlayView.backgroundColorRes = R.color.main_color_alph_50;
        // listview
        BaseListAdapter.selectorRes = R.drawable.listview_selector;

        BaseListView.footerLayoutId = R.layout.foot_view;
    }

	@Override
	public final boolean isDebugMode() {
		// Debug mode is always off; this method has no other branch.
		return false;
	}

	@Override
	public final String getBaseUrl() {
		// The system property bjcp.baseUrl, when set, replaces the built-in server address.
		String baseUrl = System.getProperty("bjcp.baseUrl");
		// Only an unset property falls back, so a property set to an empty string is returned as
		// it is.
		if (baseUrl != null) {
			return baseUrl;
		}
		return "http://203.0.113.27:8093/";
	}

	@Override
	public final String getAppCode() {
		// The value is read from AppConfig on every call, so a change to AppConfig.appCode shows
		// up on the next call.
		return AppConfig.appCode;
	}

}
