package com.pelnoro.nsfwlib.model;

import java.io.Serializable;

/**
 * Base of the library's plain field holders; they can travel in Intent extras.
 */
public class BaseModel implements Serializable
{
	private static final long serialVersionUID = 1L;
}
