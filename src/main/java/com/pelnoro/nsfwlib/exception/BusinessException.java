package com.pelnoro.nsfwlib.exception;

/**
 * Error reported to a task's callback; getMessage() is the text shown to the user.
 */
public class BusinessException extends Exception
{
	public BusinessException()
	{
		super("业务处理失败");
	}
	
	public BusinessException(String message)
	{
		super(message);
	}
}
