package com.pelnoro.nsfwlib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.YwNavigationBar;

import java.util.ArrayList;

/**
 * Guide shown on first launch: the pages from createPages(), swiped one by one.
 */
public abstract class YwGuideActivity extends BaseActivity
{
	protected YwNavigationBar navigationBar;
	
	/**
	 * @return the page Views, in order
	 */
	protected abstract ArrayList createPages();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yw_guide_activity);
		navigationBar = (YwNavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.titleView.setText(getTitle());
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new GuidePagerAdapter(createPages()));
	}
	
	/**
	 * Decodes a drawable, halved as long as it still covers the screen, so that large guide
	 * pictures fit in memory.
	 */
	protected Bitmap loadBitmap(int drawableRes)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), drawableRes, options);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels
				&& options.outHeight / (sampleSize * 2) >= metrics.heightPixels)
		{
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(getResources(), drawableRes, options);
	}
}
