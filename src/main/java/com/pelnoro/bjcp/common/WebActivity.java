/*
 * Web view screen whose intent carries the address, title and orientation flag under fixed keys.
 * NewsMxActivity reuses that intent by retargeting it to its own class.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.base.YwWebActivity;
import com.pelnoro.ui.YwNavigationBar;

public class WebActivity extends YwWebActivity {
	public static String TAG = WebActivity.class.getSimpleName();
	
	public static Intent createIntent(Context context, String url, String title, boolean isLandscape) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("address", url);
		intent.putExtra("navTitle", title);
		// Stored under the key "isLanscape", which readers must match exactly.
		intent.putExtra("isLanscape", isLandscape);
		return intent;
	}
	
	@Override
	public void setupViews() {
		// Replaces the base setup: it looks up the bar and the web view and sends back presses to
		// WebBackClickListener. NewsMxActivity calls this first and then adds its own button.
		navigationBar = (YwNavigationBar) super.findViewById(R.id.navigation_bar);
		navigationBar.backButton.setOnClickListener(new WebBackClickListener(this));
		webView = (WebView) super.findViewById(R.id.web_view);
	}
}
