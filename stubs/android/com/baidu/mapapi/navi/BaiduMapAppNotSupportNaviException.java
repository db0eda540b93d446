/*
 * Stand-in for the Baidu map SDK's navigation exception, which no registry here serves: thrown
 * when no Baidu map app is installed to navigate with. Unchecked, as in the SDK.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
