/*
 * First-run guide. createPages builds one full-screen black page per image in guideImages and adds
 * the start button only on the last page. Tapping that button stores isFirstLaunch=false in the
 * application preferences, which LaunchActivity reads to skip this guide on later launches, then
 * opens MainActivity and closes the guide. The back key shows an exit confirm dialog whose answer
 * comes back through onConfirmResult.
 */
package com.pelnoro.bjcp.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.nsfwlib.view.YwGuideActivity;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;

import java.util.ArrayList;

/**
 * 引导页面
 */
public class GuideActivity extends YwGuideActivity implements View.OnClickListener,
		DialogCallback {
	/**
	 * 显示页面数组
	 */
	private static int[] guideImages = { R.drawable.guide_1,
			R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4 };
	/**
	 * 开始体验按钮
	 */
	private Button startButton;

	/*
	 * 实例化 {@link View} 对象
	 */
	@Override
	protected final ArrayList createPages() {
		ArrayList pages = new ArrayList();
		for (int i = 0; i < guideImages.length; i++) {
			int imageId = guideImages[i];

			// 构造显示页面
			RelativeLayout page = new RelativeLayout(this);
			page.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			page.setBackgroundColor(Color.BLACK);

			// 构造显示图片视图
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(imageParams);
			// loadBitmap comes from YwGuideActivity. FIT_CENTER keeps the bitmap's aspect ratio,
			// so the black page background shows in the margins.
			Bitmap background = loadBitmap(imageId);
			imageView.setImageBitmap(background);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			page.addView(imageView);
			// Written as length - 1, so with four images the button goes on index 3. It keeps
			// following the last page if images are added.
			if (i == -1 + guideImages.length) {
				// 构造开始体验按钮
				RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// The margins are raw
				// pixels, so the width follows the screen: on 720 px the button is 720 - 155 - 155
				// = 410 px wide.
				buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				buttonParams.bottomMargin = 50;
				buttonParams.leftMargin = 155;
				buttonParams.rightMargin = 155;
				this.startButton = new Button(this);
				this.startButton.setLayoutParams(buttonParams);
				this.startButton.setBackgroundResource(R.drawable.yw_red_btn);
				this.startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
				this.startButton.setText("开始体验");
				this.startButton.setGravity(Gravity.CENTER);
				this.startButton.setTextColor(Color.WHITE);
				this.startButton.setOnClickListener(this);
				page.addView(this.startButton);
			}

			pages.add(page);
		}

		return pages;
	}

	// 成功确认之后的事务处理
	@Override
	public final void onConfirmResult(int requestCode, int resultCode) {
		// 90013 is the request code that onKeyDown passes to AlertDialogs.prepare. Only resultCode
		// 1 closes, and System.exit then ends the whole process, not just this activity.
		if ((requestCode == 90013) && (resultCode == 1)) {
			super.finish();
			System.exit(0);
		}
	}

	@Override
	public void onClick(View view) {
		if (this.startButton == view) {
			SharedPreferences.Editor editor = BjcpApplication.instance.preferences.edit();
			editor.putBoolean("isFirstLaunch", false);
			// commit writes synchronously before MainActivity starts, so the flag is saved even if
			// the process ends right after.
			editor.commit();

			super.startActivity(new Intent(this, MainActivity.class));
			super.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is consumed here (the method returns true) and only opens the dialog. Every other
		// key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialogs.prepare(this, 90013, this);
			AlertDialogs.showConfirm("操作确认", "确定要关闭程序", "取消", "确定");
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// navigationBar is inherited from YwGuideActivity. Its back button is hidden each time the
		// guide is shown.
		navigationBar.backButton.setVisibility(View.GONE);
	}
}
