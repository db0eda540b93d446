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

    /**
     * Rows come in the order name, duties, phones, address. Any field StringUtil reports empty
     * adds no row.
     */
    @Override
    public final ArrayList buildItems() {
        ArrayList arraylist = new ArrayList();
        if (StringUtil.isNotEmpty(organization.name)) {
            ListItem listitem2 = new ListItem();
            listitem2.type = ItemType.TYPE_TITLE;
            listitem2.values[0] = "机构名称";
            listitem2.values[1] = organization.name;
            arraylist.add(listitem2);
        }
        if (StringUtil.isNotEmpty(organization.content)) {
            ListItem listitem1 = new ListItem();
            listitem1.type = ItemType.TYPE_NONE;
            listitem1.values[0] = "工作职责";
            listitem1.values[1] = organization.content;
            arraylist.add(listitem1);
        }

        if (StringUtil.isNotEmpty(organization.phone)) {

            // One entry per comma-separated phone number
            for (String phone : organization.phone.split(",")) {
                ListItem listitem2 = new ListItem();
                listitem2.type = ItemType.TYPE_PHONE;
                listitem2.values[0] = "联系电话";
                listitem2.values[1] = phone;
                arraylist.add(listitem2);
            }
        }

        if (StringUtil.isNotEmpty(organization.addressLine)) {
            ListItem listitem3 = new ListItem();
            listitem3.type = ItemType.TYPE_MAP;
            listitem3.values[0] = "联系地址";
            listitem3.values[1] = organization.addressLine;
            arraylist.add(listitem3);
        }
        return arraylist;
    }

}
