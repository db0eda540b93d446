package com.pelnoro.nsfwlib.exception;

/**
 * The server's reply could not be parsed.
 */
public class DataParseException extends BusinessException
{
	public DataParseException()
	{
		super("服务器返回的数据有误");
	}
}
