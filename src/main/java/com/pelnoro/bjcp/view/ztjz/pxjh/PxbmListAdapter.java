/*
 * List adapter for the course sign-up screen: each CourseItem row shows its name in title_tv and a
 * five-line summary in simple_title_tv. Rows are recycled through convertView, with a RowHolder
 * kept in the tag. TIME_FORMAT is shared with PxbmDetailFragment, so both screens format course
 * and deadline times the same way.
 */
package com.pelnoro.bjcp.view.ztjz.pxjh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.CourseItem;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.DateUtils;

/**
 * 培训报名列表的适配器: one row per CourseItem, its name above its time, address, teacher, places
 * left and 报名 deadline.
 */
public final class PxbmListAdapter extends BaseListAdapter {
	/**
	 * Minute precision on a 24-hour clock, so 2:05 pm shows as 14:05.
	 */
	static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

	public PxbmListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.whdw_list_item, null);
			holder = new RowHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.title_tv);
			holder.summaryView = (TextView) convertView.findViewById(R.id.simple_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();
		}

		// Every item must be a CourseItem; any other type throws ClassCastException.
		CourseItem course = (CourseItem) getItem(position);
		holder.nameView.setText(course.courseName);
		// A single string joined with "\n" fills one text view; places show as available/limit, so
		// 8 left of 40 reads "8/40".
		holder.summaryView.setText("培训时间：" + DateUtils.format(course.courseTime, TIME_FORMAT)
				+ "\n培训地点：" + course.courseAddress
				+ "\n授课讲师：" + course.courseTeacher
				+ "\n剩余名额：" + course.available + "/" + course.limit
				+ "\n报名截止：" + DateUtils.format(course.stopTime, TIME_FORMAT));
		return convertView;
	}

	/**
	 * Caches the two text views of one row.
	 */
	static final class RowHolder {
		TextView nameView;
		TextView summaryView;
	}
}
