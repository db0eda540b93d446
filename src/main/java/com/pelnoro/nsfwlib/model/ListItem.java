/*
 * Holds one list entry as a code, a display label and a value.
 */
package com.pelnoro.nsfwlib.model;

public final class ListItem extends BaseModel
{
	public String code;
	public String label;
	public String value;
}
