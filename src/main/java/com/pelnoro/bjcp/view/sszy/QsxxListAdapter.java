/*
 * Adapter that renders KeyValue items as label and value rows. It inflates qsxx_list_item only
 * when no recycled view is offered, and caches the row's two TextViews in a QsxxViewHolder stored
 * as the view's tag.
 */
package com.pelnoro.bjcp.view.sszy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.StringUtil;

public final class QsxxListAdapter extends BaseListAdapter{

    /**
     * Inflation context for new rows; it is the same context handed to the base adapter.
     */
    Context context;
    
    public QsxxListAdapter(Context parentContext) {
        super(parentContext);
        this.context = parentContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        QsxxViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the ListView attaches and lays out the row itself.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.qsxx_list_item, null);
            //构建holder
            holder = new QsxxViewHolder(this);
            holder.keyView = (TextView)convertView.findViewById(R.id.key_tv);
            holder.valueView = (TextView)convertView.findViewById(R.id.name_tv);
            
            // The tag lets a recycled convertView skip findViewById on later calls.
            convertView.setTag(holder);
        } else {
            //拿到holder
            holder = (QsxxViewHolder) convertView.getTag();
        }
        //设置控件显示值
        KeyValue item = (KeyValue) getItem(position);
        holder.keyView.setText(item.key);
        // A blank value clears the text explicitly, so a recycled row never keeps the previous
        // row's value.
        if(StringUtil.isEmpty("" + item.value))
            holder.valueView.setText("");
        else
            holder.valueView.setText(item.value.toString());
        return  convertView;
    }
    
    
    
}
