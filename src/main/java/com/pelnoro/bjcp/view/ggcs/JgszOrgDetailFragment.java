/*
 * Builds the row list for an organization's detail page. It adds one row per non-empty field in
 * the order name, duties, phones, address. Each row's values hold a fixed label and the field
 * value.
 */
package com.pelnoro.bjcp.view.ggcs;

import com.pelnoro.bjcp.common.OrganizationDetailFragment;
import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.o.Organization;

import java.util.ArrayList;

import wyp.library.util.StringUtil;

public class JgszOrgDetailFragment extends OrganizationDetailFragment {

    public JgszOrgDetailFragment(Organization organization) {
        super(organization);
    }

    @Override
    public final ArrayList buildItems() {
        ArrayList items = new ArrayList();
        // A field that fails isNotEmpty produces no row, so the list is empty when all four fail.
        if (StringUtil.isNotEmpty(organization.name)) {
            ListItem item = new ListItem();
            item.type = ItemType.TYPE_TITLE;
            item.values[0] = "机构名称";
            item.values[1] = organization.name;
            items.add(item);
        }
        if (StringUtil.isNotEmpty(organization.content)) {
            ListItem item = new ListItem();
            item.type = ItemType.TYPE_NONE;
            item.values[0] = "工作职责";
            item.values[1] = organization.content;
            items.add(item);
        }

        if (StringUtil.isNotEmpty(organization.phone)) {

            // One entry per comma-separated phone number
            for (String phone : organization.phone.split(",")) {
                // For example, "123,456" gives two phone rows. A trailing comma adds nothing
                // because split drops trailing empty strings, but "123,,456" yields an empty
                // middle row.
                ListItem item = new ListItem();
                item.type = ItemType.TYPE_PHONE;
                item.values[0] = "联系电话";
                item.values[1] = phone;
                items.add(item);
            }
        }

        if (StringUtil.isNotEmpty(organization.addressLine)) {
            ListItem item = new ListItem();
            item.type = ItemType.TYPE_MAP;
            item.values[0] = "联系地址";
            item.values[1] = organization.addressLine;
            items.add(item);
        }
        return items;
    }

}
