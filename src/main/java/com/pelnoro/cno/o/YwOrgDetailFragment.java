/*
 * Shows an organization's details as a header image above a scroll view that holds a main list,
 * followed by any number of extra lists stacked below it. onCreateView must run before
 * setDetailAdapters, because it finds the views and captures the activity used to build the added
 * lists. A tap on the main list goes to the listener's onOrgSelected and a tap on an added list to
 * onOrgDetailSelected, each with the tapped ListItem. With no listener set, taps are ignored.
 */
package com.pelnoro.cno.o;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.loopj.android.image.SmartImageView;
import com.pelnoro.cno.ListItem;
import com.pelnoro.nsfwlib.DrawableRes;
import com.pelnoro.nsfwlib.IdRes;
import com.pelnoro.nsfwlib.LayoutRes;

import java.util.ArrayList;

import wyp.library.ui.fragment.WypFragment;
import wyp.library.ui.listview.BaseListAdapter;

/**
 * 机构详情Fragment
 */
public class YwOrgDetailFragment extends WypFragment implements AdapterView.OnItemClickListener
{
	public SmartImageView headerImage;
	
	private View rootView;
	private ScrollView scrollView;
	private LinearLayout container;
	private YwOrgDetailListView listView;
	public OrgItemListener listener;

	private Activity activity;
	private ArrayList detailViews;
	
	public final void setDetailAdapters(BaseListAdapter mainAdapter, BaseListAdapter... detailAdapters)
	{
		listView.setAdapter(mainAdapter);
		
		// Each call adds new list views after any views already in the container; detailViews only
		// tracks those from the latest call.
		detailViews = new ArrayList();
		for (BaseListAdapter adapter : detailAdapters)
		{
			YwOrgDetailListView detailView = new YwOrgDetailListView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so each added list sits 10 px in from every side.
			lp.setMargins(10, 10, 10, 10);
			detailView.setLayoutParams(lp);
			detailView.setBackgroundResource(DrawableRes.listBackground);
			detailView.setAdapter(adapter);
			detailView.setOnItemClickListener(this);
			container.addView(detailView);
			
			detailViews.add(detailView);
		}

		// Scrolling back to the top keeps the header and main list in view after the lists are
		// added.
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(LayoutRes.orgDetailFragment, null);
		headerImage = (SmartImageView) rootView.findViewById(IdRes.headerImage);
		scrollView = (ScrollView) rootView.findViewById(IdRes.scrollView);
		this.container = (LinearLayout) rootView.findViewById(IdRes.container);
		listView = (YwOrgDetailListView) rootView.findViewById(IdRes.listView);
		listView.setOnItemClickListener(this);
		
		activity = super.getActivity();
		return rootView; 
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		BaseListAdapter adapter = (BaseListAdapter) parent.getAdapter();
		// The lists built in setDetailAdapters get no id, so only the main list, found by
		// IdRes.listView, matches here; every other list falls through to onOrgDetailSelected.
		if (parent.getId() == listView.getId())
		{
			if (listener != null)
				listener.onOrgSelected((ListItem) adapter.getItem(position));
			return;
		}
		
		if (listener != null)
		{
			ListItem item = (ListItem) adapter.getItem(position);
			listener.onOrgDetailSelected(item);
		}
	}
}
