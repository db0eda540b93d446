/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView, which no registry here serves.
 * A plain renderer, no map tiles: a light background with a grid, the markers as pins with their
 * titles, and the coordinates of the centre. Child views (e.g. a panel) are drawn on top.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class MapView extends FrameLayout {
	private static final int BACKGROUND_COLOR = 0xFFF2EFE9;
	private static final int GRID_COLOR = 0xFFDAD5CC;
	private static final int PIN_COLOR = 0xFFE53935;

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** False while paused or after onDestroy: the map content is not drawn. */
	private boolean rendering = true;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		rendering = true;
		invalidate();
	}

	public void onPause() {
		rendering = false;
	}

	public void onDestroy() {
		rendering = false;
		map.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		float density = getResources().getDisplayMetrics().density;
		canvas.drawColor(BACKGROUND_COLOR);
		if (!rendering) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(1f, density));
		paint.setColor(GRID_COLOR);
		float step = 48 * density;
		for (float x = step; x < width; x += step) {
			canvas.drawLine(x, 0, x, height, paint);
		}
		for (float y = step; y < height; y += step) {
			canvas.drawLine(0, y, width, y, paint);
		}
		if (map.center == null) {
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(14 * density);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(Color.DKGRAY);
		canvas.drawText(String.format(Locale.US, "%.6f, %.6f  (%.0f级)", map.center.latitude,
				map.center.longitude, map.zoom), 8 * density, 20 * density, paint);

		// Web Mercator scale at this zoom: 256 px show the whole 360 degrees at level 0.
		double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360;
		paint.setTextAlign(Paint.Align.CENTER);
		for (MarkerOptions marker : map.markers) {
			if (marker.position == null) {
				continue;
			}
			float x = (float) (width / 2 + (marker.position.longitude - map.center.longitude) * pixelsPerDegree);
			float y = (float) (height / 2 - (marker.position.latitude - map.center.latitude) * pixelsPerDegree);
			paint.setColor(PIN_COLOR);
			canvas.drawRect(x - density, y - 14 * density, x + density, y, paint);
			canvas.drawCircle(x, y - 18 * density, 7 * density, paint);
			if (marker.title != null) {
				paint.setColor(Color.BLACK);
				canvas.drawText(marker.title, x, y - 30 * density, paint);
			}
		}
	}
}
