/*
 * Home grid of nine tiles whose Integer tags choose, in onGridItemClick, which page opens. A tile
 * opens a list fragment from FragmentFactory with this fragment as listener, a directly built
 * fragment, or a web page. When a list entry is chosen, onItemClick uses the reporting fragment's
 * id to open an organization detail page, a call, a web or weibo link, or an article. The notice
 * tile's badge follows the shared AppConfig.newList: onResume shows the stored count for id 1005,
 * and opening the notices resets that count to 0.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.AppConfig;
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.common.IconTextItem;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.common.WebActivity;
import com.pelnoro.bjcp.view.FragmentFactory;
import com.pelnoro.bjcp.view.ggcs.bsdt.BsdtFragment;
import com.pelnoro.bjcp.view.ggcs.swt.JgszDetailFragment;
import com.pelnoro.bjcp.view.ggcs.whdw.WhdwDetailFragment;
import com.pelnoro.bjcp.view.sz.CalculateZnjFragment;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;

import java.util.Map;

import wyp.library.ui.vc.GridHelper;
import wyp.library.ui.view.GridItem;
import wyp.library.ui.view.OnGridItemClickListener;
import wyp.library.util.DisplayUtil;
import wyp.library.util.IntentUtils;
import wyp.library.util.StringUtil;

/**
 * Home grid of the public section. Tiles carry Integer tags, and the list fragments they open
 * report back through onItemClick.
 */
public class MainGgcsFragment extends AbsMainFragment
        implements FragmentListener, OnGridItemClickListener {

    /**
     * Kept as a field because both onResume and onGridItemClick change its badge.
     */
    private IconTextItem noticeItem;
    private GridHelper gridView;

    @Override
    public final Object getLayoutId() {
        return Integer.valueOf(R.layout.base_grid_layout);
    }

    @Override
    public final void onItemClick(BaseFragment fragment, Object data) {
        // 0x3e9 (1001) is the id passed to FragmentFactory for tile 1002; its entries open
        // JgszOrgDetailFragment.
        if (fragment.fragmentId == 0x3e9) {
            Organization organization = (Organization) data;
            JgszOrgDetailFragment detailFragment = new JgszOrgDetailFragment(organization);
            startActivity(BaseActivity.createIntent(activity, detailFragment));
        } else if (fragment.fragmentId == 0xbb9) {
            Organization organization = (Organization) data;
            JgszDetailFragment detailFragment = new JgszDetailFragment(organization);
            startActivity(BaseActivity.createIntent(activity, detailFragment));
        } else if (fragment.fragmentId == 0x3eb) {
            Organization organization = (Organization) data;

            // Tried in order: phone, then web page, then weibo link. The first non-empty one wins,
            // and when all are empty the click does nothing.
            if (StringUtil.isNotEmpty(organization.phone)) {
                startActivity(IntentUtils.createCallIntent(organization.phone));
            } else if (StringUtil.isNotEmpty(organization.webUrl)) {

                startActivity(NewsMxActivity.createIntent(activity, organization.webUrl, organization.name, false));
            } else if (StringUtil.isNotEmpty(organization.weibo)) {

                // Any failure while starting the view intent, such as no app for the link, shows a
                // toast instead of propagating.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(organization.weibo));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "发现一个错误", Toast.LENGTH_LONG).show();
                }
            }

        } else if (fragment.fragmentId == 0x3ea) {
            // 0x3ea (1002) comes from tile 1008.
            Organization organization = (Organization) data;
            WhdwDetailFragment detailFragment = new WhdwDetailFragment(organization);
            startActivity(BaseActivity.createIntent(activity, detailFragment));
        } else {
            // Every other id, including 0x3ed from the notice tile, must deliver an Article, or
            // the cast throws ClassCastException.
            Article article = (Article) data;
            startActivity(NewsMxActivity.createIntent(activity, article));
        }
    }

    @Override
    public final void onGridItemClick(GridItem item) {
        // The tag is cast to Integer; a tag without a case returns without opening anything.
        switch (((Integer) item.getTag()).intValue()) {
            default:
                return;

            case 1005: {
                BaseFragment fragment = FragmentFactory.createFragment(activity, 0x3ed, this);
                // Opening notices clears the badge that onResume sets, and its count, so that
                // onResume does not set it again on the way back.
                noticeItem.setBadge("");
                // equals(1005) matches only entries whose id is an Integer equal to 1005.
                for (Object entry : AppConfig.newList) {
                    if (((Map) entry).get("id").equals(1005)) {
                        ((Map) entry).put("size", 0);
                    }
                }
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
            case 1007: {
                BaseFragment fragment = FragmentFactory.createFragment(activity, 0x3eb, this);
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
            case 1008: {
                BaseFragment fragment = FragmentFactory.createFragment(activity, 0x3ea, this);
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
            case 1003: {
                BaseFragment fragment = FragmentFactory.createFragment(activity, 0xbb9, this);
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
            case 1001: {
                // Built directly rather than through FragmentFactory, so its title is set here.
                BaseFragment fragment = new ZsrlFragment();
                fragment.setTitle("征期日历");
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
            case 1004: {
                activity.startActivity(BaseActivity.createIntent(activity, new BsdtFragment()));
                break;
            }
            case 1002: {//机构设置
                BaseFragment fragment = FragmentFactory.createFragment(activity, 0x3e9, this);
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
            case 1006: {
                // Opens the page at AppConfig.bjTaxSearchUrl in WebActivity instead of a fragment.
                Intent intent = WebActivity.createIntent(activity, AppConfig.bjTaxSearchUrl, "发票查询", false);
                startActivity(intent);
                break;
            }
            case 1009: {
                CalculateZnjFragment fragment = new CalculateZnjFragment();
                activity.startActivity(BaseActivity.createIntent(activity, fragment));
                break;
            }
        }
    }

    @Override
    public final void initViews() {
        super.setTitle("公共首页");
        // Hides the left title button on this top-level page.
        titleBar.backButton.setVisibility(View.GONE);
        // GridHelper lays the tiles out inside the layout's ScrollView.
        gridView = new GridHelper((ScrollView) super.findView(R.id.gridView));

        gridView.rowLineColor = getResources().getColor(R.color.grid_line_tm);
        gridView.columnLineColor = getResources().getColor(R.color.grid_line_tm);
        // Row and column lines are 1dp converted to pixels.
        gridView.rowLineWidth = DisplayUtil.dipToPx(activity, 1.0F);
        gridView.columnLineWidth = DisplayUtil.dipToPx(activity, 1.0F);
        /*
        机构设置
         */
        IconTextItem organizationItem = IconTextItem.create(activity, R.drawable.grid_jgsz_normal, R.drawable.grid_jgsz_normal, "机构设置");
        // Each tag must match a case in onGridItemClick for the tile to do anything.
        organizationItem.setTag(Integer.valueOf(1002));
        gridView.addItem(organizationItem);
        /*
        办税地址
         */
        IconTextItem taxAddressItem = IconTextItem.create(activity, R.drawable.grid_bsdz_normal, R.drawable.grid_bsdz_normal, "办税地址");
        taxAddressItem.setTag(Integer.valueOf(1004));
        gridView.addItem(taxAddressItem);
        /*
        税务厅所
         */
        IconTextItem taxOfficeItem = IconTextItem.create(activity, R.drawable.grid_swts_normal, R.drawable.grid_swts_normal, "税务厅所");
        taxOfficeItem.setTag(Integer.valueOf(1003));
        gridView.addItem(taxOfficeItem);
        /*
        最新通知
         */
        // Kept so that onResume and onItemClick can change its badge.
        noticeItem = IconTextItem.create(activity, R.drawable.grid_zxtz_normal, R.drawable.grid_zxtz_normal, "最新通知");
        noticeItem.setTag(Integer.valueOf(1005));
        gridView.addItem(noticeItem);
        /*
        征期日历
         */
        IconTextItem calendarItem = IconTextItem.create(activity, R.drawable.grid_zqrl_normal, R.drawable.grid_zqrl_normal, "征期日历");
        calendarItem.setTag(Integer.valueOf(1001));
        gridView.addItem(calendarItem);

        /*
        服务公司
         */
        IconTextItem serviceCompanyItem = IconTextItem.create(activity, R.drawable.grid_fwgs_normal, R.drawable.grid_fwgs_normal, "服务公司");
        serviceCompanyItem.setTag(Integer.valueOf(1008));
        gridView.addItem(serviceCompanyItem);

        /*
        发票查询
         */
        IconTextItem invoiceQueryItem = IconTextItem.create(activity, R.drawable.grid_fpcx_normal, R.drawable.grid_fpcx_normal, "发票查询");
        invoiceQueryItem.setTag(Integer.valueOf(1006));
        gridView.addItem(invoiceQueryItem);

        /*
        滞纳金计算器
         */
        IconTextItem lateFeeItem = IconTextItem.create(activity, R.drawable.grid_znjjs_normal, R.drawable.grid_znjjs_normal, "滞纳金计算器");
        lateFeeItem.setTag(Integer.valueOf(1009));
        gridView.addItem(lateFeeItem);
        /*
        权益保护
         */
        IconTextItem rightsProtectionItem = IconTextItem.create(activity, R.drawable.grid_qybh_normal, R.drawable.grid_qybh_normal, "权益保护");
        rightsProtectionItem.setTag(Integer.valueOf(1007));
        gridView.addItem(rightsProtectionItem);
        // Three items per row
        int itemWidth = DisplayUtil.getScreenWidth(activity) / 3;

        // A three-entry array of 1s, one per tile in a row of three.
        int spans[] = new int[3];
        spans[0] = 1;
        spans[1] = 1;
        spans[2] = 1;
        // This fragment is passed as the click listener for every tile.
        gridView.build(itemWidth, this, spans);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Scans every entry; the id is unboxed for the switch, so each entry needs a non-null
        // Integer id.
        for (int i = 0; i < AppConfig.newList.size(); i++) {
            switch ((Integer) ((Map) AppConfig.newList.get(i)).get("id")) {

                case 1005: {
                    int size = (Integer) ((Map) AppConfig.newList.get(i)).get("size");
                    // For example, size 3 shows "3". A count of 0 leaves the badge as it is, and
                    // onGridItemClick clears it when the notices open.
                    if (size != 0) {
                        noticeItem.setBadge(String.valueOf(size));
                    }
                }
                break;
            }
        }
    }
}
