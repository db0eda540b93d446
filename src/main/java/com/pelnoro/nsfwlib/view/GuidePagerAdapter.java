/*
 * Serves a fixed list of prebuilt page Views to a ViewPager: each page is added to the container
 * when the pager shows it and removed when the pager drops it.
 */
package com.pelnoro.nsfwlib.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the guide: each page is one ready-made View.
 */
final class GuidePagerAdapter extends PagerAdapter
{
	final ArrayList pages;
	
	GuidePagerAdapter(ArrayList pages)
	{
		this.pages = pages;
	}
	
	@Override
	public final int getCount()
	{
		return pages.size();
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		// The page View itself is the key that instantiateItem returns, so identity comparison
		// matches.
		return view == object;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		View page = (View) pages.get(position);
		container.addView(page);
		return page;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
