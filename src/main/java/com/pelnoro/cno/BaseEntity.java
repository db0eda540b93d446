package com.pelnoro.cno;

import java.io.Serializable;

/**
 * Base of the server entities; serializable so they can travel in an Intent.
 */
public class BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String id;
}
