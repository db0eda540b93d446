/*
 * Builds the tax guidance main tab as a grid of eight icon cells, each tagged with a local integer
 * code, and routes taps on those cells to new screens. initViews creates the cells and keeps
 * references to the five that can carry badges; onResume then writes unread counts from the shared
 * AppConfig.newList onto those cells. Four cells (query, notices, survey, appointment) first
 * require a logged-in user. Five cells open fragments made by FragmentFactory and pass this
 * fragment as their listener; its item callback opens an article detail activity.
 */
package com.pelnoro.bjcp.view.sszy;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.bjcp.AppConfig;
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.common.IconTextItem;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.view.FragmentFactory;
import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;

import java.util.Map;

import wyp.library.ui.vc.GridHelper;
import wyp.library.ui.view.GridItem;
import wyp.library.ui.view.OnGridItemClickListener;
import wyp.library.util.DisplayUtil;

/**
 * <h2>涉税指引</h2>
 */
public class MainSszyFragment extends AbsMainFragment implements FragmentListener, OnGridItemClickListener {
	private GridHelper gridHelper;
	/**
	 * These fields are kept so onResume can set badges on them. The query, appointment and survey
	 * cells have no field and never get a badge.
	 */
	private IconTextItem hotItem;//热点
	private IconTextItem notifyItem;//通知
	private IconTextItem processItem;//办理流程
	private IconTextItem discountItem;//税收优惠
	private IconTextItem certItem;//表证单书
	
	@Override
	public final Object getLayoutId() {
		return R.layout.base_grid_layout;
	}

	/**
	 * Reached through the FragmentListener handed to FragmentFactory. The content must be an
	 * Article, which is opened in the news detail activity.
	 */
	@Override
	public final void onItemClick(BaseFragment fragment, Object content) {
		startActivity(NewsMxActivity.createIntent(activity, (Article) content));
	}

	/**
	 * Grid tags are local to this class and differ from the FragmentFactory codes. For example,
	 * SSYH is 1008 but opens factory code 1006, and RDWT is 1002 but opens 2002.
	 */
	private static final int JCXXCX = 1001;
	private static final int RDWT = 1002;
	private static final int BSLC = 1003;
	private static final int TZTX = 1004;
	private static final int DCWJ = 1009;
	private static final int YYFW = 1006;
	private static final int BZDS = 1007;
	private static final int SSYH = 1008;

	@Override
	public final void onGridItemClick(GridItem item) {
		// Every cell added in initViews carries an Integer tag; a code with no case falls to
		// default and does nothing.
		Integer tag = (Integer) item.getTag();
		BaseFragment fragment;
		switch (tag) {
		case JCXXCX://基础信息查询
			// A null loginUser sends the user to login and returns without opening the target. The
			// same gate guards TZTX, DCWJ and YYFW. userInfo itself must be non-null.
			if(BjcpApplication.instance.userInfo.loginUser == null){
				startActivity(new Intent(activity,LoginActivity.class));
				return;
			}
			fragment = new JcxxFragment();
			startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		case BSLC://办税流程
			// 3003 is also the procedures badge id in onResume, so the screen and its badge share
			// one code.
			fragment = FragmentFactory.createFragment(activity, 3003, this);
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		case RDWT://热点问题
			fragment = FragmentFactory.createFragment(activity, 2002, this);
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		case TZTX://通知提醒
			if(BjcpApplication.instance.userInfo.loginUser == null){
				startActivity(new Intent(activity,LoginActivity.class));
				return;
			}
			fragment = FragmentFactory.createFragment(activity, 3007, this);
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		case DCWJ://调查问卷
			if(BjcpApplication.instance.userInfo.loginUser == null){
				startActivity(new Intent(activity,LoginActivity.class));
				return;
			}
			// The survey fragment is built directly and titled before launch instead of coming
			// from the factory.
			fragment = new WjdcFragment();
			fragment.setTitle("调查问卷");
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		case YYFW://预约服务
			if(BjcpApplication.instance.userInfo.loginUser == null){
				startActivity(new Intent(activity,LoginActivity.class));
				return;
			}
			YyfwFragment yyfwFragment = new YyfwFragment();
			activity.startActivity(BaseActivity.createIntent(activity, yyfwFragment));
			break;
		case BZDS://表证单书
			fragment = FragmentFactory.createFragment(activity, 4001, this);
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		case SSYH://减免以及优惠政策
			fragment = FragmentFactory.createFragment(activity, 1006, this);
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
			break;
		default:
			break;
		}
	}

	@Override
	public final void initViews() {
		super.setTitle("涉税指引");
		// A main tab screen has no back button.
		titleBar.backButton.setVisibility(View.GONE);
		ScrollView scrollView = (ScrollView) super.findView(R.id.gridView);
		gridHelper = new GridHelper(scrollView);
		// Row and column divider lines share one colour and a 1 dp width converted to pixels.
		gridHelper.rowLineColor = getResources().getColor(R.color.grid_line_tm);
		gridHelper.columnLineColor = getResources().getColor(R.color.grid_line_tm);
		gridHelper.rowLineWidth = DisplayUtil.dipToPx(activity, 1.0f);
		gridHelper.columnLineWidth = DisplayUtil.dipToPx(activity, 1.0f);

		IconTextItem item = null;
		item = IconTextItem.create(activity, R.drawable.grid_jcxxcx_normal, R.drawable.grid_jcxxcx_normal, "基础信息查询");
		item.setTag(JCXXCX);
		gridHelper.addItem(item);

		item = IconTextItem.create(activity, R.drawable.grid_rdwt_normal, R.drawable.grid_rdwt_normal, "问题热点");
		item.setTag(RDWT);
		hotItem = item;
		gridHelper.addItem(item);

		item = IconTextItem.create(activity, R.drawable.grid_bslc_normal, R.drawable.grid_bslc_normal, "办税流程");
		item.setTag(BSLC);
		processItem = item;
		gridHelper.addItem(item);//办税流程
		
		item = IconTextItem.create(activity, R.drawable.grid_bzds_normal, R.drawable.grid_bzds_normal, "表证单书");
		item.setTag(BZDS);
		certItem = item;
		gridHelper.addItem(item);//表证单书

		item = IconTextItem.create(activity, R.drawable.grid_ssyh_normal, R.drawable.grid_ssyh_normal, "税收优惠");
		item.setTag(SSYH);
		discountItem = item;
		gridHelper.addItem(item);//减免以及优惠政策

		item = IconTextItem.create(activity, R.drawable.grid_yyfw_normal, R.drawable.grid_yyfw_normal, "预约服务");
		item.setTag(YYFW);
		gridHelper.addItem(item);//预约服务
		
		item = IconTextItem.create(activity, R.drawable.grid_tztx_normal, R.drawable.grid_tztx_normal, "通知提醒");
		item.setTag(TZTX);
		notifyItem = item;
		gridHelper.addItem(item);//通知提醒

		item = IconTextItem.create(activity, R.drawable.grid_dcwj_normal, R.drawable.grid_dcwj_normal, "调查问卷");
		item.setTag(DCWJ);
		gridHelper.addItem(item);//调查问卷

		// 每行三个格子
		int width = DisplayUtil.getScreenWidth(activity) / 3;
		// Each cell is one third of the screen width in pixels; a 1080 px wide screen gives 360 px
		// cells.
		gridHelper.build(width, this, 1, 1, 1);
	}

	/**
	 * Runs on every return to this tab, so the badges pick up counts changed while other screens
	 * were shown. Each entry of AppConfig.newList must be a Map with Integer "id" and "size",
	 * where the ids are the FragmentFactory codes. For example, an entry with id 3007 and size 4
	 * puts badge "4" on the notices cell.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 在对应的格子上显示新消息数
		for (int i = 0; i < AppConfig.newList.size(); i++) {
			Map data = (Map) AppConfig.newList.get(i);
			int id = (Integer) data.get("id");
			switch (id) {
			case 2002://问题热点
				int hot_count = (Integer) data.get("size");
				// A zero count sets nothing, so a badge set earlier is left as it was rather than
				// cleared.
				if(hot_count != 0){
					hotItem.setBadge(String.valueOf(hot_count));
				}
				break;
				
			case 3003://办税流程
				int process_count = (Integer) data.get("size");
				if(process_count != 0){
					processItem.setBadge(String.valueOf(process_count));
				}
				break;
				
			case 3007://通知提醒
				int notify_count = (Integer) data.get("size");
				if(notify_count != 0){
					notifyItem.setBadge(String.valueOf(notify_count));
				}
				break;
				
			case 1006://税收优惠
				int discount_count = (Integer) data.get("size");
				if(discount_count != 0){
					discountItem.setBadge(String.valueOf(discount_count));
				}
				break;
				
			case 4001://表证单书
				int cert_count = (Integer) data.get("size");
				if(cert_count != 0){
					certItem.setBadge(String.valueOf(cert_count));
				}
				break;
				
			// Ids without a badge cell here are ignored.
			default:
				break;
			}
		}
	}

}
