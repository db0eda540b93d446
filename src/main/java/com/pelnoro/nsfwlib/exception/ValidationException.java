package com.pelnoro.nsfwlib.exception;

/**
 * The request gave nothing to show, e.g. an empty result list.
 */
public class ValidationException extends BusinessException
{
	public ValidationException()
	{
		super("没有查询到相关数据");
	}
}
