package com.pelnoro.nsfwlib.exception;

/**
 * Any other unexpected error while a request ran.
 */
public class GeneralException extends BusinessException
{
	public GeneralException()
	{
		super("操作失败，请稍后重试");
	}
}
