/*
 * Builds the 在线学习 home grid of nine IconTextItems, each tagged with an Integer that
 * onGridItemClick switches on to open a screen. Every tile except the one tagged 1024 first checks
 * for a logged-in user and sends anyone without one to LoginActivity. Six items are kept in fields
 * so onResume can put counts from AppConfig.newList on them as badges. The ids onResume matches
 * are the same codes this class passes to FragmentFactory for those tiles. onItemClick handles
 * FragmentListener callbacks by opening the given article.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.AppConfig;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.common.IconTextItem;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.view.FragmentFactory;
import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.bjcp.view.ztjz.pxjh.PxbmListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.ui.AlertDialogs;

import java.util.Map;

import wyp.library.ui.vc.GridHelper;
import wyp.library.ui.view.GridItem;
import wyp.library.ui.view.OnGridItemClickListener;
import wyp.library.util.DisplayUtil;

/**
 * 专题讲座主界面，以网格形式展示各培训入口
 *
 */
public class MainZtjzFragment extends AbsMainFragment implements FragmentListener, OnGridItemClickListener {
    /**
     * Configured and filled in initViews, then built once after all the items have been added.
     */
    private GridHelper gridLayout;
    /**
     * These six fields exist so onResume can badge their tiles. Tiles without a badge source (tags
     * 1015, 1022 and 1024) are not kept.
     */
    private IconTextItem enterpriseTrainingItem;
    private IconTextItem accountingTrainingItem;
    private IconTextItem vatTrainingItem;
    private IconTextItem policyHotItem;
    private IconTextItem riskTipItem;
    private IconTextItem exportConfirmItem;

    @Override
    public final Object getLayoutId() {
        return R.layout.base_grid_layout;
    }

    @Override
    public final void onGridItemClick(GridItem gridItem) {
        // Assigned only in the branches that open a screen.
        BaseFragment fragment;
        // The tag is the Integer set in initViews; a tag with no matching case does nothing.
        switch ((Integer) gridItem.getTag()) {
            // For example, the 新办企业培训 tile, tagged 1010, opens the fragment FragmentFactory builds
            // for code 2006, which is the same id onResume uses for that tile's badge.
            case 1010:
                // A null loginUser opens LoginActivity instead of the tile's screen. Each case
                // below repeats this check, except 1024.
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // this is handed to FragmentFactory as the FragmentListener for the created
                    // fragment.
                    fragment = FragmentFactory.createFragment(activity, 2006, this);
                    super.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1011:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    fragment = FragmentFactory.createFragment(activity, 2005, this);
                    super.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1012:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    fragment = FragmentFactory.createFragment(activity, 2004, this);
                    super.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1013:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    fragment = FragmentFactory.createFragment(activity, 2003, this);
                    activity.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1014:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    fragment = FragmentFactory.createFragment(activity, 2001, this);
                    activity.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1015:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // Built directly rather than through FragmentFactory, and given no title here.
                    fragment = new PxbmListFragment();
                    activity.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1022:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // Built directly and titled here, because JxpgFragment sets no title itself.
                    fragment = new JxpgFragment();
                    fragment.setTitle("教学评估");
                    activity.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;

            case 1023:
                if (BjcpApplication.instance.userInfo.loginUser == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    fragment = FragmentFactory.createFragment(activity, 2008, this);
                    activity.startActivity(BaseActivity.createIntent(activity, fragment));
                }
                break;
            case 1024:
                // Needs no login. No callback is prepared, unlike the question list's alert, which
                // closes its activity.
                AlertDialogs.prepare(activity, -1, null);
                AlertDialogs.show("提示", "抱歉！功能暂未开放，敬请期待", "确定");
                break;
        }
    }

    @Override
    public final void initViews() {
        super.setTitle("在线学习");
        titleBar.backButton.setVisibility(View.GONE);
        this.gridLayout = new GridHelper((ScrollView) super.findView(R.id.gridView));
        // Row and column separators share one colour and a 1dp width, converted to pixels for the
        // device density.
        this.gridLayout.rowLineColor = this.getResources().getColor(R.color.grid_line_tm);
        this.gridLayout.columnLineColor = this.getResources().getColor(R.color.grid_line_tm);
        this.gridLayout.rowLineWidth = DisplayUtil.dipToPx(activity, 1.0F);
        this.gridLayout.columnLineWidth = DisplayUtil.dipToPx(activity, 1.0F);
        // Both drawable arguments are the same resource for every tile. Add order sets grid order,
        // so the tiles appear in this sequence rather than in tag order: 1010, 1011, 1012, 1023,
        // 1014, 1024, 1013, 1015, 1022.
        IconTextItem icon = IconTextItem.create(activity, R.drawable.grid_xbqypx_normal, R.drawable.grid_xbqypx_normal, "新办企业培训");
        icon.setTag(Integer.valueOf(1010));
        enterpriseTrainingItem = icon;
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_hsqjpx_normal, R.drawable.grid_hsqjpx_normal, "汇算清缴培训");
        icon.setTag(Integer.valueOf(1011));
        accountingTrainingItem = icon;
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_ygzpx_normal, R.drawable.grid_ygzpx_normal, "营改增培训");
        icon.setTag(Integer.valueOf(1012));
        vatTrainingItem = icon;
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_ckqyrd_normal, R.drawable.grid_ckqyrd_normal, "出口企业认定");
        icon.setTag(Integer.valueOf(1023));
        exportConfirmItem = icon;
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_fxts_normal, R.drawable.grid_fxts_normal, "风险提示");
        icon.setTag(Integer.valueOf(1014));
        riskTipItem = icon;
        this.gridLayout.addItem(icon);

        // Tagged 1024 and not kept in a field, because it opens no screen and has no badge.
        icon = IconTextItem.create(activity, R.drawable.grid_ztjz_normal, R.drawable.grid_ztjz_normal, "专题讲座");
        icon.setTag(Integer.valueOf(1024));
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_zcrd_normal, R.drawable.grid_zcrd_normal, "政策热点");
        icon.setTag(Integer.valueOf(1013));
        policyHotItem = icon;
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_pxjh_normal, R.drawable.grid_pxjh_normal, "培训计划");
        icon.setTag(Integer.valueOf(1015));
        this.gridLayout.addItem(icon);

        icon = IconTextItem.create(activity, R.drawable.grid_jxpg_normal, R.drawable.grid_jxpg_normal, "教学评估");
        icon.setTag(Integer.valueOf(1022));
        this.gridLayout.addItem(icon);

        // 每行三列，每格宽度为屏幕宽度的三分之一
        int itemWidth = DisplayUtil.getScreenWidth(activity) / 3;
        // Each cell width is rounded down by integer division. A 1080-pixel screen gives 360, and
        // a 1081-pixel screen also gives 360.
        this.gridLayout.build(itemWidth, this, 1, 1, 1);
    }

    @Override
    public final void onItemClick(BaseFragment fragment, Object articleItem) {
        Article article = (Article) articleItem;
        this.startActivity(NewsMxActivity.createIntent(activity, article));
    }

    @Override
    public void onResume() {
        // The badge fields are assigned in initViews, which must have run before this loop.
        super.onResume();
        // Runs on every resume, so counts that changed in AppConfig.newList since the last visit
        // appear when the user returns.
        for (int i = 0; i < AppConfig.newList.size(); i++) {
            // Each entry is a Map whose "id" and "size" values must be Integers; an entry without
            // "id" makes the switch throw. Ids without a case are skipped.
            switch ((Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("id")) {
                case 2003:
                    // For example, an entry {id=2003, size=5} puts the badge "5" on 政策热点. A size
                    // of 0 leaves the badge as it was, so a count set on an earlier resume is not
                    // cleared here.
                    int policyHotCount = (Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("size");
                    if (policyHotCount != 0) {
                        policyHotItem.setBadge(String.valueOf(policyHotCount));
                    }
                    break;
                case 2001:
                    int riskTipCount = (Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("size");
                    if (riskTipCount != 0) {
                        riskTipItem.setBadge(String.valueOf(riskTipCount));
                    }
                    break;
                case 2008:
                    int exportConfirmCount = (Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("size");
                    if (exportConfirmCount != 0) {
                        exportConfirmItem.setBadge(String.valueOf(exportConfirmCount));
                    }
                    break;
                case 2006:
                    int enterpriseTrainingCount = (Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("size");
                    if (enterpriseTrainingCount != 0) {
                        enterpriseTrainingItem.setBadge(String.valueOf(enterpriseTrainingCount));
                    }
                    break;
                case 2004:
                    int vatTrainingCount = (Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("size");
                    if (vatTrainingCount != 0) {
                        vatTrainingItem.setBadge(String.valueOf(vatTrainingCount));
                    }
                    break;
                case 2005:
                    int accountingTrainingCount = (Integer) ((Map<String, Object>) AppConfig.newList.get(i)).get("size");
                    if (accountingTrainingCount != 0) {
                        accountingTrainingItem.setBadge(String.valueOf(accountingTrainingCount));
                    }
                    break;
            }
        }
    }
}
