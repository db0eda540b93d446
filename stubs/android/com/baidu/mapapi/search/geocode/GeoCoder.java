/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder, which no registry here
 * serves. It asks no remote service: an address written as "lat,lng" is that point; any other
 * address is looked up in the local address list named by the system property bjcp.geocodeData
 * (UTF-8 text, one "address=lat,lng" per line, # starts a comment). The answer comes on the main
 * thread, after geocode() returned, as with the SDK.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoCoder {
	public static final String GEOCODE_DATA_PROPERTY = "bjcp.geocodeData";
	private static final Pattern POINT = Pattern
			.compile("\\s*(-?\\d{1,2}(?:\\.\\d+)?)\\s*,\\s*(-?\\d{1,3}(?:\\.\\d+)?)\\s*");

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * @return false when nobody listens or the coder was destroyed, so no answer will come
	 */
	public boolean geocode(GeoCodeOption option) {
		if (destroyed || listener == null) {
			return false;
		}
		mainHandler.post(new Delivery(this, new GeoCodeResult(locate(option.city, option.address))));
		return true;
	}

	/** After this no answer arrives. */
	public void destroy() {
		destroyed = true;
		listener = null;
		mainHandler.removeCallbacksAndMessages(null);
	}

	void deliver(GeoCodeResult result) {
		if (!destroyed && listener != null) {
			listener.onGetGeoCodeResult(result);
		}
	}

	/**
	 * @return the point of the address, or null when it is not known
	 */
	static LatLng locate(String city, String address) {
		if (address == null) {
			return null;
		}
		LatLng point = parsePoint(address);
		if (point != null) {
			return point;
		}
		String path = System.getProperty(GEOCODE_DATA_PROPERTY);
		if (path == null || path.length() == 0) {
			return null;
		}
		String wanted = address.trim();
		String wantedInCity = city == null ? wanted : city.trim() + wanted;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int split = line.lastIndexOf('=');
				if (line.trim().startsWith("#") || split < 0) {
					continue;
				}
				String known = line.substring(0, split).trim();
				if (known.equals(wanted) || known.equals(wantedInCity)) {
					return parsePoint(line.substring(split + 1));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static LatLng parsePoint(String text) {
		Matcher matcher = POINT.matcher(text);
		if (!matcher.matches()) {
			return null;
		}
		return new LatLng(Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
	}

	private static final class Delivery implements Runnable {
		private final GeoCoder coder;
		private final GeoCodeResult result;

		Delivery(GeoCoder coder, GeoCodeResult result) {
			this.coder = coder;
			this.result = result;
		}

		@Override
		public void run() {
			coder.deliver(result);
		}
	}
}
