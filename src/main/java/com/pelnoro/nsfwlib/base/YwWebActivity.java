package com.pelnoro.nsfwlib.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnoro.bj.cp.R;
import com.pelnoro.ui.YwNavigationBar;

/**
 * Shows one web page. Extras: "address" (the URL), "navTitle" (the bar title), "isLanscape"
 * (landscape orientation when true).
 */
public class YwWebActivity extends BaseActivity
{
	protected YwNavigationBar navigationBar;
	protected WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.getBooleanExtra("isLanscape", false))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.yw_web_activity);
		setupViews();
		
		navigationBar.titleView.setText(intent.getStringExtra("navTitle"));
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open in this view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("address"));
	}
	
	/**
	 * Finds navigationBar and webView in the layout; the bar's back button closes the page.
	 */
	public void setupViews()
	{
		navigationBar = (YwNavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.backButton.setOnClickListener(new FinishClickListener(this));
		webView = (WebView) findViewById(R.id.web_view);
	}
	
	@Override
	protected void onDestroy()
	{
		webView.destroy();
		super.onDestroy();
	}
}
