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

public final class OrganizationDetailAdapter2 extends BaseListAdapter {
    final OrganizationDetailFragment fragment;
    
    public OrganizationDetailAdapter2(OrganizationDetailFragment paramOrganizationDetailFragment, 
            Context paramContext) {
    	super(paramContext);
    	this.fragment = paramOrganizationDetailFragment;
    }
    /**
     * 当前正在绑定的数据对象
     */
    Organization currentItem;
    /**
     * 获取集合数据源中的对象
     * 
     * @param paramInt
     * @return Organization
     */
    private Organization getItemAt(int paramInt) {
        // Every element in the data source must be an Organization; any other type throws
        // ClassCastException here.
        return (Organization) super.getItem(paramInt);
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }

    @Override
    public final Object getItem(int paramInt) {
        return getItemAt(paramInt);
    }


    @Override
    public final View getView(final int position,
                              View paramView, ViewGroup paramViewGroup) {
        // A new row is inflated on every call and paramView is never reused, so the arrow
        // visibility set below never carries over from another row.
        View localView = LayoutInflater.from(this.context).inflate(
                R.layout.organization_datail_mx_item, null);
        TextView nameTextView = (TextView) localView.findViewById(R.id.name);
        TextView phoneTextView = (TextView) localView.findViewById(R.id.phone);
        ImageView arrowImageView = (ImageView)localView.findViewById(R.id.arrow);
        
        // Overwritten for each row bound, so it holds whichever row was drawn last.
        currentItem = getItemAt(position);
        nameTextView.setText(currentItem.name);
        // Rows with a phone show it. Rows without one show the email instead and hide the arrow;
        // INVISIBLE keeps the arrow's space in the layout.
        if(StringUtil.isNotEmpty(currentItem.phone)){
        	phoneTextView.setText(currentItem.phone);
        }
        else {
        	phoneTextView.setText(currentItem.email);
        	arrowImageView.setVisibility(View.INVISIBLE);
        }
        return localView;
    }
}
