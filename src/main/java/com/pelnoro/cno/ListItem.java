package com.pelnoro.cno;

import java.util.HashMap;

/**
 * 列表项: a typed row holding either a label/value pair (values) or named entries (data).
 */
public class ListItem
{
	public ItemType type;
	/** label and value */
	public String[] values = new String[2];
	/** named entries such as "text", "toData", "navTitle" */
	public HashMap data = new HashMap();

	public ListItem() {
	}

	public ListItem(ItemType type, String label, String value) {
		this.type = type;
		values[0] = label;
		values[1] = value;
	}

	/**
	 * @param keyValues key, value, key, value, ... put into data
	 * @param mark only tells this constructor apart; its value is not used
	 */
	public ListItem(ItemType type, String[] keyValues, byte mark) {
		this.type = type;
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			data.put(keyValues[i], keyValues[i + 1]);
	}

	public ListItem(ItemType type, HashMap data) {
		this.type = type;
		this.data = data;
	}
}
