/*
 * Renders each Questionnaire as a row showing its title. Recycled rows are reused through a
 * ViewHolder stored in the row's tag.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Questionnaire;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * 教学评估列表的适配器
 *
 */
public final class JxpgListAdapter extends BaseListAdapter {
    /**
     * Used for its activity when inflating rows.
     */
    final JxpgFragment fragment;

    public JxpgListAdapter(JxpgFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the ListView does not apply the row root's layout_
            // attributes.
            convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.wjdc_list_item, null);
            holder = new ViewHolder(this);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.wjdc_rl);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem must return a Questionnaire. The title is bound on every call, because a
        // recycled row still shows an older title.
        Questionnaire questionnaire = (Questionnaire) this.getItem(position);
        holder.titleView.setText(questionnaire.questionnaireTitle);
        return convertView;
    }
}
