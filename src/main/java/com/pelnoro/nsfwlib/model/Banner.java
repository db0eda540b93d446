/*
 * Holds a banner's id, name, icon and link URL as public fields.
 */
package com.pelnoro.nsfwlib.model;

public final class Banner extends BaseModel
{
	public String id;
	public String name;
	public String icon;
	public String url;
}
