/*
 * Shows a list of Organization records for OrganizationDetailFragment. Each row gets the
 * organization's name and, under it, its phone, or its email when the phone is empty. Item storage
 * and the count come from BaseListAdapter, and both getItem and getView read rows through
 * getItemAt, which casts the stored object to Organization.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.o.Organization;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.StringUtil;

public final class CompanyListAdapter extends BaseListAdapter {
    final OrganizationDetailFragment fragment;
    
    public CompanyListAdapter(OrganizationDetailFragment fragment, 
            Context context) {
    	super(context);
    	this.fragment = fragment;
    }
    /**
     * 当前正在绑定的数据对象
     */
    Organization currentItem;
    /**
     * 获取集合数据源中的对象
     * 
     * @param position
     * @return Organization
     */
    private Organization getItemAt(int position) {
        // Casts whatever the base class holds at that position, so any non-Organization element
        // throws ClassCastException here.
        return (Organization) super.getItem(position);
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }


    @Override
    public final View getView(final int position,
                              View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so the arrow
        // visibility set below never carries over from another row.
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.organization_datail_mx_item, null);
        TextView nameTextView = (TextView) view.findViewById(R.id.name);
        TextView phoneTextView = (TextView) view.findViewById(R.id.phone);
        ImageView arrowImageView = (ImageView)view.findViewById(R.id.arrow);
        
        // Overwritten on every bind, so it refers to the last row built, not to a selected row.
        currentItem = getItemAt(position);
        nameTextView.setText(currentItem.name);
        // Rows with a phone keep the arrow. An empty phone falls back to the email and hides the
        // arrow as INVISIBLE, which leaves its space in the row.
        if(StringUtil.isNotEmpty(currentItem.phone)){
        	phoneTextView.setText(currentItem.phone);
        }
        else {
        	phoneTextView.setText(currentItem.email);
        	arrowImageView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
