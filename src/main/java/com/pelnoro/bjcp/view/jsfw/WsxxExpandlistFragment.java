/*
 * Lists categories as expandable groups and loads a group's articles the first time it is opened.
 * initViews sets requestId from type and starts a CategoryLoader, and onRequestSuccess turns the
 * ArticleSummary list into ArticleGroups with no articles. A click on such a group remembers it,
 * sets categoryId from its summary id and starts an ArticleListLoader whose reply fills that
 * group. Both loaders report to this fragment, and requestType tells their replies apart. A child
 * click opens the article detail page, and any load error shows a dialog whose confirm closes the
 * activity.
 */
package com.pelnoro.bjcp.view.jsfw;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.cno.ArticleListLoader;
import com.pelnoro.cno.CategoryLoader;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.nsfwlib.model.ArticleGroup;
import com.pelnoro.nsfwlib.model.ArticleSummary;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;

import wyp.library.callback.RequestListener;

/**
 * 二级Folder列表. 一级Folder, 二级新闻列表
 */
public class WsxxExpandlistFragment extends YwCategoryListFragment 
    implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, RequestListener {

	public CategoryLoader dataLoader;
	public WsxxExpandlistAdapter adapter;
	public ExpandableListView listView;
	/**
	 * The group awaiting an article reply; it is replaced on each click on an unloaded group.
	 */
	private ArticleGroup selectedGroup;
	private ArrayList groups;
	  
	@Override
	public final Object getLayoutId() {
	    return R.layout.wsxx_expandlist_fragment;
	}
	
	/**
	 * These ids route onRequestSuccess. requestId is checked first, so a categoryId equal to it would
	 * be taken as a group list.
	 */
	int requestId;
	int categoryId;
	
	@Override
    public final void onRequestError(int requestType, Object cause) {
	    // The loading dialog is dismissed before the alert opens; the alert's confirm finishes the
	    // activity through WsxxFinishListener.
	    LoadingDialog.dismiss();
	    AlertDialogs.prepare(activity, -1, new WsxxFinishListener(this));
	    if (cause instanceof BusinessException) {
	        AlertDialogs.show("提示", ((BusinessException) cause).getMessage(), "确定");
	    } else {
	        AlertDialogs.show("提示", "发现一个异常", "确定");
	    }
	}
	
	@Override
    public final void initViews() {
		// type is used as the CategoryLoader id so that its reply matches the first branch of
		// onRequestSuccess.
		requestId = type;
		super.setTitle("网上学校");
		dataLoader = new CategoryLoader(requestId, this);
		adapter = new WsxxExpandlistAdapter(activity);
		listView = (ExpandableListView) super.findView(R.id.expandlistview);
		listView.setAdapter(adapter);
		// With no group indicator, the arrow drawn by the adapter is the only one shown.
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
		dataLoader.load();
	}
	
	@Override
	public final void onRequestSuccess(int requestType, Object result) {
		if (requestType == requestId) {
			ArrayList summaries = (ArrayList) result;
			groups = new ArrayList();
			for (ArticleSummary newSummary : (ArrayList<ArticleSummary>) summaries) {
				ArticleGroup group = new ArticleGroup();
				group.summary = newSummary;
				groups.add(group);
			}
			// Page 1 replaces the adapter's list, and later pages append; for example, page 2 with
			// 10 summaries grows 10 groups to 20.
			if (dataLoader.params.pageNum == 1) {
				adapter.groups = groups;
				adapter.notifyDataSetChanged();
			} else {
				adapter.addGroups(groups);
				adapter.notifyDataSetChanged();
			}
		} else if (requestType == categoryId) {
			// Closes the loading dialog opened in onGroupClick.
			LoadingDialog.dismiss();
			// Articles go to the group whose load was started last.
			selectedGroup.articles = (ArrayList) result;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Article item = (Article) adapter.getChild(groupPosition, childPosition);
		Intent intent = NewsMxActivity.createIntent(activity, item);
		startActivity(intent);
		// Returning false leaves the click unconsumed after the detail page is started.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// The adapter holds the groups of every page loaded so far.
		ArticleGroup group = (ArticleGroup) adapter.getGroup(groupPosition);
		// Only a group with no articles starts a load; returning true consumes the click, so the
		// list does not toggle it, and expandGroup opens it. A loaded group returns false and
		// toggles normally.
		if (group.articles == null || group.articles.size() == 0) {
			selectedGroup = group;
			// The summary id must be an integer string, or parseInt throws NumberFormatException.
			categoryId = Integer.parseInt(selectedGroup.summary.id);
			LoadingDialog.show(this.activity);
			new ArticleListLoader(categoryId, this).load();
			// The group opens at once but shows no children until the reply fills its articles and
			// the adapter is notified.
			listView.expandGroup(groupPosition);
			return true;
		}
		return false;
	}

}
