/*
 * Builds the list fragment for a numeric screen code. createFragment tries the news-list,
 * organization-list and expandable-menu builders in turn, returning the first non-null fragment or
 * null when none knows the code. Each builder picks the fragment class, title and adapter for a
 * code, then stores the code as both type and fragmentId and sets the listener if none is set yet.
 * Every news code goes through createNewsSearchFragment. createCategoryArticlesFragment instead
 * takes its code from an article summary's id.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.bjcp.common.ExpandableMenuAdapter;
import com.pelnoro.bjcp.common.NewsListAdapter;
import com.pelnoro.bjcp.common.OrganizationListAdapter;
import com.pelnoro.bjcp.view.ggcs.QybhListAdapter;
import com.pelnoro.bjcp.view.ggcs.whdw.WhdwItemAdapter;
import com.pelnoro.bjcp.view.jsfw.RdwtSzFragment;
import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.cno.YwNewsListFragment;
import com.pelnoro.cno.YwNewsSearchListFragment;
import com.pelnoro.cno.o.YwOrgListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.ArticleSummary;

// Fragment工厂类
public final class FragmentFactory {

	/**
	 * Shared builder for every news code: it sets the title, a NewsListAdapter for the context,
	 * the same code in type and fragmentId, and the caller's listener.
	 */
	private static YwNewsSearchListFragment createNewsSearchFragment(
			BaseActivity context, int type, FragmentListener listener,String title) {
		YwNewsSearchListFragment fragment = new YwNewsSearchListFragment();
		fragment.setTitle(title);
		fragment.adapter = new NewsListAdapter(context);
		fragment.type = fragment.fragmentId = type;
		fragment.listener = listener;
		return fragment;
	}

	/**
	 * The articles of one category (业务专题, 政策公告) in the news list, loaded by the category's id
	 * and titled with its title.
	 */
	public static YwNewsListFragment createCategoryArticlesFragment(BaseActivity context,
			ArticleSummary category, FragmentListener listener) {
		YwNewsListFragment fragment = new YwNewsListFragment();
		fragment.setTitle(category.title);
		fragment.adapter = new NewsListAdapter(context);
		// Both fields take the parsed category id, so an id of "2003" gives 2003 for each. A null
		// or non-numeric id throws NumberFormatException and no fragment is returned.
		fragment.type = fragment.fragmentId = Integer.parseInt(category.id);
		fragment.listener = listener;
		return fragment;
	}

	/**
	 * Stops at the first non-null result. For 4002 the news and organization builders both return
	 * null and createRdwtSzFragment builds it. A code none of them knows, such as 9999, returns
	 * null, so callers must check.
	 */
	public static BaseFragment createFragment(BaseActivity context, int type,
		FragmentListener listener) {
		BaseFragment fragment = null;
		fragment = FragmentFactory.createNewsListFragment(context, type, listener);
		if (fragment == null) {
			fragment = FragmentFactory.createOrgListFragment(context, type, listener);
		}
		if (fragment == null) {
			fragment = FragmentFactory.createRdwtSzFragment(context, type, listener);
		}
		return fragment;
	}

	/**
	 * Returns null for any code not listed below. The listed codes differ only in title, and each
	 * built fragment is a YwNewsSearchListFragment.
	 */
	private static YwNewsListFragment createNewsListFragment(BaseActivity context, int type,
			FragmentListener listener) {
		YwNewsListFragment fragment = null;
		if (type == 3003) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"办税流程");
			fragment.adapter = new NewsListAdapter(context);
		} else if (type == 1005) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"最新通知");
			fragment.adapter = new NewsListAdapter(context);
		} else if (type == 1006) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"税收优惠");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2003) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"政策热点");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2002) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"问题热点");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2006) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"新办企业培训");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2005) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"汇算清缴培训");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2004) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"营改增培训");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 3007) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"通知提醒");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2001) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"风险提示");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 4001) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"表证单书");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 3006) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"调查问卷");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2007) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"教学评估");
			fragment.adapter = new NewsListAdapter(context);
		}else if (type == 2008) {
			fragment = FragmentFactory.createNewsSearchFragment(context, type,
					listener,"出口企业认定");
			fragment.adapter = new NewsListAdapter(context);
		}
		// Only a built fragment gets the code and listener, and the null check keeps any listener
		// the fragment already has.
		if (fragment != null) {
			fragment.type = fragment.fragmentId = type;
			try {
				if (fragment.listener == null) {
					fragment.listener = listener;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	private static YwCnoListFragment createOrgListFragment(
			BaseActivity context, int type, FragmentListener listener) {
		// Codes 3001 and 1001 share the organization adapter, while 1003 and 1002 get their own
		// adapters. All four are YwOrgListFragment, and any other code returns null.
		YwCnoListFragment fragment = null;
		if (type == 3001) {
			fragment = new YwOrgListFragment();
			fragment.setTitle("税务厅所");
			fragment.adapter = new OrganizationListAdapter(context);
		} else if (type == 1001) {
			fragment = new YwOrgListFragment();
			fragment.setTitle("机构设置");
			fragment.adapter = new OrganizationListAdapter(context);
		}else if (type == 1003) {
			fragment = new YwOrgListFragment();
			fragment.setTitle("权益保护");
			fragment.adapter = new QybhListAdapter(context);
		}else if (type == 1002) {
			fragment = new YwOrgListFragment();
			fragment.setTitle("服务公司");
			fragment.adapter = new WhdwItemAdapter(context);
		}
		
		
		// Same finishing step as the news builder: the code goes into type and fragmentId, and the
		// listener is set only if the fragment has none.
		if (fragment != null) {
			fragment.type = fragment.fragmentId = type;
			try {
				if (fragment.listener == null) {
					fragment.listener = listener;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	/**
	 * Handles only 4002 and 4003. Each is an RdwtSzFragment that gets its code in the constructor
	 * and an ExpandableMenuAdapter. Other codes return null.
	 */
	private static BaseFragment createRdwtSzFragment(BaseActivity context, int type,
			FragmentListener listener) {
		YwCnoListFragment fragment = null;
		if (type == 4002) {
			RdwtSzFragment rdwtSzFragment = new RdwtSzFragment(4002);
			rdwtSzFragment.setTitle("系统操作");
			rdwtSzFragment.menuAdapter = new ExpandableMenuAdapter(context);
			fragment = rdwtSzFragment;
		} else if (type == 4003) {
			RdwtSzFragment rdwtSzFragment = new RdwtSzFragment(4003);
			rdwtSzFragment.setTitle("常见问题");
			rdwtSzFragment.menuAdapter = new ExpandableMenuAdapter(context);
			fragment = rdwtSzFragment;
		}
		if (fragment != null) {
			fragment.type = fragment.fragmentId = type;
			try {
				if (fragment.listener == null) {
					fragment.listener = listener;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

}
