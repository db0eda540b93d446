/*
 * Holds a category's code, name, icon, remark and URL as public fields.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.BaseEntity;

public final class Category extends BaseEntity
{	
	public String code;
	public String name;
	public String icon;
	public String remark;
	public String url;
}
