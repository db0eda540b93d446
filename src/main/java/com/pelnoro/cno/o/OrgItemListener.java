/*
 * Callback for rows tapped in an organization's main list or detail lists.
 */
package com.pelnoro.cno.o;

import com.pelnoro.cno.ListItem;

public interface OrgItemListener 
{
	public void onOrgSelected(ListItem item);
	public void onOrgDetailSelected(ListItem item);
}
