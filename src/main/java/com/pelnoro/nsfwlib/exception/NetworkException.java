package com.pelnoro.nsfwlib.exception;

/**
 * Unexpected error while a request was sent or its reply handled.
 */
public class NetworkException extends BusinessException
{
	public NetworkException()
	{
		super("网络异常，请稍后重试");
	}
}
