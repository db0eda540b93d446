package com.pelnoro.nsfwlib.exception;

/**
 * The server has no session for this user (returnCode 300).
 */
public class LoginRequiredException extends BusinessException
{
	public LoginRequiredException()
	{
		super("登录超时，请重新登录");
	}
}
