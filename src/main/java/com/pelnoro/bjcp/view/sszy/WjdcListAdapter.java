/*
 * Adapter that shows each Questionnaire's title in a wjdc_list_item row. It inflates through the
 * owning WjdcFragment's activity and caches each row's views in a WjdcViewHolder stored as the
 * tag, so recycled rows are reused.
 */
package com.pelnoro.bjcp.view.sszy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Questionnaire;

import wyp.library.ui.listview.BaseListAdapter;

public final class WjdcListAdapter extends BaseListAdapter{

    /**
     * Supplies the activity used for inflation; parentContext only goes to the base adapter.
     */
    final WjdcFragment fragment;
    
    public WjdcListAdapter(WjdcFragment fragment, Context parentContext) {
        super(parentContext);
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        WjdcViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the ListView itself attaches the inflated row.
            convertView = LayoutInflater.from(fragment.activity)
                    .inflate(R.layout.wjdc_list_item, null);
            //构建holder
            holder = new WjdcViewHolder(this);
            holder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.wjdc_rl);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title_tv);
            // Stored as the tag so that recycled rows come back through getTag without another
            // lookup.
            convertView.setTag(holder);
        } else {
            //拿到holder
            holder = (WjdcViewHolder) convertView.getTag();
        }
        //设置控件显示值
        holder.titleView.setText(((Questionnaire)getItem(position)).questionnaireTitle);
        
        return convertView;
    }
}
