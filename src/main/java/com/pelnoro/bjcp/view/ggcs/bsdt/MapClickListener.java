/*
 * Click handler for the fragment's map button: it opens a fixed map page in WebActivity with a
 * Chinese title, using the fragment's activity as context.
 */
package com.pelnoro.bjcp.view.ggcs.bsdt;

import android.view.View;

import com.pelnoro.bjcp.common.WebActivity;

final class MapClickListener
    implements View.OnClickListener
{
    final BsdtFragment fragment;
    
    MapClickListener(BsdtFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v)
    {
        this.fragment.startActivity(WebActivity.createIntent(this.fragment.activity, "http://www.bjsat.gov.cn/bjsat/office/jsp/map/index.jsp", "北京市各分局电子地图", true));
    }
}
