package com.pelnoro.nsfwlib;

import com.pelnoro.history.LoginHistory;

/**
 * Who is logged in. The server session itself lives in the shared cookie store of the HTTP
 * client; this object only tells the screens whether there is one and for whom.
 */
public final class UserInfo
{
	/**
	 * Taxpayer id (nsrxxsbh) of the logged-in user; null when logged out.
	 */
	public String loginUser;
	public String userName;
	
	/**
	 * Records a successful login. The account and phone also go to the login history, which
	 * prefills the next login form.
	 */
	public void save(String nsrxxsbh, String phone, String name, String token)
	{
		loginUser = nsrxxsbh;
		userName = name;
		LoginHistory.addRecord(nsrxxsbh, phone);
	}
	
	public boolean isLoggedIn()
	{
		return loginUser != null;
	}
	
	public void clearLoginInfo()
	{
		loginUser = null;
		userName = null;
	}
}
