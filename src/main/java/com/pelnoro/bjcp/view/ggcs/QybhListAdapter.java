/*
 * Renders each item of the inherited list as an Organization row showing its name, one contact
 * line with a matching icon, and an optional duties line. Items come from the base class's getItem
 * and are cast to Organization. Rows are recycled through a ListViewHolder tag, so each call
 * rewrites the texts and visibility it controls.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.o.Organization;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.StringUtil;

public final class QybhListAdapter
  extends BaseListAdapter
{
  public QybhListAdapter(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ListViewHolder localHolder;
    // Inflate the row and look up its four views only when there is no row to reuse.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.qybh_list_item, null);
      localHolder = new ListViewHolder();
      localHolder.title = ((TextView)paramView.findViewById(R.id.title_tv));
      localHolder.simpleTitle = ((TextView)paramView.findViewById(R.id.simple_title_tv));
      localHolder.phone = ((TextView)paramView.findViewById(R.id.simple_pone));
      localHolder.icon = ((ImageView)paramView.findViewById(R.id.phone_image));
      paramView.setTag(localHolder);
    }
    else
    {
      localHolder = (ListViewHolder)paramView.getTag();
    }
    // An item that is not an Organization throws ClassCastException here.
    Organization localOrganization = (Organization)getItem(paramInt);
    localHolder.title.setText(localOrganization.name);
    // Fetched once per call for the icon drawables below.
    Resources localResources = this.context.getResources();
    // show the first available contact: phone, then web address, then weibo
    if (StringUtil.isNotEmpty(localOrganization.phone))
    {
      // Each branch sets its own icon, as a recycled row may show another one.
      localHolder.phone.setText("联系电话：" + localOrganization.phone);
      localHolder.icon.setImageDrawable(localResources.getDrawable(R.drawable.phone_icon));
    }
    else if (StringUtil.isNotEmpty(localOrganization.webUrl))
    {
      // Example: an empty phone with a web address set gives the web-address line and the network
      // icon, whatever weibo holds.
      localHolder.phone.setText("网址：" + localOrganization.webUrl);
      localHolder.icon.setImageDrawable(localResources.getDrawable(R.drawable.network));
    }
    else if (StringUtil.isNotEmpty(localOrganization.weibo))
    {
      localHolder.phone.setText("微博：" + localOrganization.weibo);
      localHolder.icon.setImageDrawable(localResources.getDrawable(R.drawable.weibo));
    }
    else
    {
      // Reached only when phone, webUrl and weibo are all empty.
      localHolder.phone.setText("");
    }
    // The duties line is GONE when content is empty, so the row closes up. It is VISIBLE
    // otherwise.
    if (StringUtil.isNotEmpty(localOrganization.content))
    {
      localHolder.simpleTitle.setVisibility(View.VISIBLE);
      localHolder.simpleTitle.setText("工作职责：" + localOrganization.content);
    }
    else
    {
      localHolder.simpleTitle.setVisibility(View.GONE);
    }
    return paramView;
  }
}
