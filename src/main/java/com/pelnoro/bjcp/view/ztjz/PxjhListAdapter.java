/*
 * List adapter for the training-plan screen: getView binds each TrainingCourse to a qsxx_list_item
 * row, writing the course name and date into its two text views. Rows are recycled through
 * convertView, and a RowHolder stored in the row's tag means findViewById runs only when a row is
 * first inflated.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.TrainingCourse;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * 培训计划列表的适配器: one row per TrainingCourse, the course name on the left and its date on the
 * right.
 */
public final class PxjhListAdapter extends BaseListAdapter {
    final PxjhFragment fragment;

    public PxjhListAdapter(PxjhFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder = null;
        if (convertView == null) {
            // The inflater comes from the fragment's activity rather than the adapter's context,
            // and the null root leaves the row without parent layout params.
            convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.qsxx_list_item, null);
            holder = new RowHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.key_tv);
            // name_tv shows the date here; the ids belong to the reused layout, not to these
            // fields.
            holder.dateView = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Every item must be a TrainingCourse; any other type throws ClassCastException.
        TrainingCourse course = (TrainingCourse) this.getItem(position);
        holder.nameView.setText(course.courseName);
        holder.dateView.setText(course.courseDate);
        return convertView;
    }

    /**
     * Caches the two text views of one row.
     */
    static final class RowHolder {
        TextView nameView;
        TextView dateView;
    }
}
