package com.pelnoro.cno;

/**
 * Kind of a ListItem row; decides how the row looks and what a tap on it does.
 */
public enum ItemType
{
	TYPE_TITLE, TYPE_NONE, TYPE_PHONE, TYPE_EMAIL, TYPE_URL, TYPE_MAP, TYPE_WEIBO
}
