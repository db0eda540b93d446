package com.pelnoro.nsfwlib.exception;

/**
 * Transport failure: the request did not reach the server or got no usable reply.
 */
public class FailureResult extends BusinessException
{
	public FailureResult()
	{
		super("网络连接失败，请检查网络后重试");
	}
}
