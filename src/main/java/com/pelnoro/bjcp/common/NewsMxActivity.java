/*
 * Web page for one news article, addressed by the base URL plus the article id. When the article
 * lists organizations, a right-hand button opens their contacts.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.nsfwlib.model.Article;

public class NewsMxActivity extends WebActivity {
	Article news;
	
	public static Intent createIntent(Context context, Article news) {
		String address = BjcpApplication.instance.getBaseUrl() + context.getString(R.string.BJ_changping);
		// For example, an article with id 12 loads the address with "?id=12" appended.
		String toData = address + "?id=" + news.id;
		Intent intent = WebActivity.createIntent(context, toData, news.title, false);
		// setClass retargets the WebActivity intent to this class while keeping its extras. The
		// article travels as a Serializable extra that setupViews reads back.
		intent.setClass(context, NewsMxActivity.class);
		intent.putExtra("news", news);
		return intent;
	}
	@Override
	public final void setupViews() {
		super.setupViews();
		news = (Article) getIntent().getSerializableExtra("news");
		// The button stays unwired when there are no organizations, which NewsContactClickListener
		// relies on.
		if (news.organizations != null && news.organizations.size() > 0) {
			navigationBar.rightButton.setImageResource(R.drawable.nar_right_selector);
			navigationBar.rightButton.setVisibility(View.VISIBLE);
			navigationBar.rightButton.setOnClickListener(new NewsContactClickListener(this));
		}
	}
}
