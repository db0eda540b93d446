/*
 * Lists organizations with pull-to-refresh and load-more paging, fed by one OrgListRequest that
 * reports back to this fragment. initViews creates the request if none is set, wires the list to a
 * RefreshListHelper and starts a refresh; onRefresh and onLoadMore then call load and
 * loadNextPage. A reply for page 1 replaces the adapter's data, later pages are appended, and the
 * helper is told whether another page exists. Each error shows a dialog. A ValidationException
 * leaves the screen open, while any other error closes the activity through the dialog's callback.
 */
package com.pelnoro.cno.o;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.ValidationException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.RefreshListHelper;
import com.pelnoro.ui.RefreshListener;

import java.util.ArrayList;

import wyp.library.callback.RequestListener;

/**
 * 机构列表Fragment
 *
 */
public class YwOrgListFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener, RefreshListener, RequestListener
{
	@Override
	public final void onRefresh() {
		orgRequest.load();
	}
	
	@Override
	public final void onLoadMore() {
		orgRequest.loadNextPage();
	}
	
	/**
	 * Static, so every instance shares this layout.
	 */
	public static int layoutId = 0;
	@Override
	public final Object getLayoutId() 
	{
		return layoutId;
	}
	
	public TextView titleView;
	protected OrgListRequest orgRequest;
	
	@Override
	public final void initViews() 
	{
		titleView = (TextView) super.findView(super.getResId("title_tv"));
		// An existing request, for example one set by a subclass through the protected field, is
		// kept rather than replaced.
		if (orgRequest == null)
			orgRequest = new OrgListRequest(type, this, 0);
		
		BaseListView lv = (BaseListView) super.findView(super.getResId("listview"));
		listHelper = new RefreshListHelper(activity, lv, false);
		listHelper.setListeners(this, this);
		lv.setAdapter(adapter);
		listHelper.startRefresh();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if (listener != null)
			listener.onItemClick(this, adapter.getItem(position));
	}

	@Override
	public final void onRequestSuccess(int requestType, Object result) 
	{
		// Replies for any other request type are ignored.
		if (requestType == orgRequest.getRequestType())
		{
			// pageNum comes from the reply just parsed: page 1 replaces the list, while page 3,
			// say, appends to it.
			if (orgRequest.params.pageNum == 1)
			{
				adapter.dataList = (ArrayList) result;
				adapter.notifyDataSetChanged();
			}
			else
			{
				adapter.appendData((ArrayList) result);
				adapter.notifyDataSetChanged();
			}
			
			listHelper.finishLoading(orgRequest.hasNextPage());
		}
	}
	
	@Override
	public final void onRequestError(int requestType, Object ex) 
	{
		try {
			// Any exception from finishLoading is swallowed, so the error dialog below still
			// shows.
			listHelper.finishLoading(false);
		} catch (Exception e) {}
		
		if (requestType == orgRequest.getRequestType())
		{
			// This also covers an empty result from OrgListRequest. The dialog has no callback, so
			// the activity stays open.
			if (ex instanceof ValidationException)
			{
				AlertDialogs.prepare(activity, -1, null);
				AlertDialogs.show("提示", ((ValidationException) ex).getMessage(), "确定");
			}
			else if (ex instanceof BusinessException)
			{
				AlertDialogs.prepare(activity, -1, new FinishOnNetError(this));
				AlertDialogs.show("提示", ((BusinessException) ex).getMessage(), "确定");
			}
			else
			{
				AlertDialogs.prepare(activity, -1, new FinishOnUnknownError(this));
				AlertDialogs.show("提示", "发现一个异常", "确定");
			}
		}
	}
}
