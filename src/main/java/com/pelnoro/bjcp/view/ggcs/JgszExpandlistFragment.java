/*
 * Expandable list of organization groups whose children are fetched on demand. initViews builds
 * one hard-coded group, gives the group list to the adapter and registers this fragment for group
 * and child clicks. Clicking a group with no children records it in selectedGroup and
 * requestGroupId, shows the loading dialog and fires an OrgListRequest. onRequestSuccess then
 * writes the returned list into that group and refreshes the adapter. Clicking a child opens a
 * detail page for the Organization at that position.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.view.View;
import android.widget.ExpandableListView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.OrganizationDetailFragment;
import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.cno.o.OrgListRequest;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.model.ArticleSummary;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;

import wyp.library.callback.RequestListener;

public class JgszExpandlistFragment extends YwCategoryListFragment
        implements android.widget.ExpandableListView.OnChildClickListener, android.widget.ExpandableListView.OnGroupClickListener, RequestListener {

    /**
     * Numeric id of the latest group request, which also serves as the request type that
     * onRequestSuccess accepts. A response whose type differs is ignored, so only the latest
     * request's result is written.
     */
    int requestGroupId;
    /**
     * ExpandGroup list shared with the adapter; the group positions from both click callbacks
     * index into it.
     */
    private ArrayList groups;
    public ExpandableListView expandListView;
    public ExpandListAdapter adapter;

    /**
     * The group that the next accepted response is written into. It is set when a group's
     * children are requested.
     */
    private ExpandGroup selectedGroup;

    @Override
    public final Object getLayoutId() {
        return Integer.valueOf(R.layout.wsxx_expandlist_fragment);
    }


    @Override
    public final void onRequestError(int requestType, Object error) {
        super.onRequestError(requestType, error);
    }


    @Override
    public final void initViews() {
        super.setTitle("机构设置");
        adapter = new ExpandListAdapter(activity);
        ArrayList grouplist = new ArrayList();
        // The only group; its id "1001" is later parsed into the request id.
        grouplist.add(new ArticleSummary("1001", "示例机构"));


        groups = new ArrayList();
        ExpandGroup group;
        // The add sits in the loop's update clause, so each summary becomes one ExpandGroup with
        // that summary as header and no children yet.
        for (Iterator iterator = grouplist.iterator(); iterator.hasNext(); groups.add(group)) {
            ArticleSummary summary = (ArticleSummary) iterator.next();
            group = new ExpandGroup();
            group.header = summary;
        }

        if (groups != null) {
            adapter.groups = groups;
            adapter.notifyDataSetChanged();
        }
        expandListView = (ExpandableListView) findView(R.id.expandlistview);
        expandListView.setAdapter(adapter);
        // Null removes the list's default expand indicator.
        expandListView.setGroupIndicator(null);
        expandListView.setOnGroupClickListener(this);
        expandListView.setOnChildClickListener(this);
    }

    @Override
    public final void onRequestSuccess(int requestType, Object result) {
        if (requestType == requestGroupId) {
            LoadingDialog.dismiss();
            // Replaces the group's children with the result. onChildClick casts each child to
            // Organization, so the result must be an ArrayList of Organization.
            selectedGroup.children = (ArrayList) result;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Children are the Organization objects returned by OrgListRequest.
        Organization organization = (Organization) ((ExpandGroup) groups.get(groupPosition)).children.get(childPosition);
        // The first child opens its own detail page, the others the generic organization page
        if(childPosition==0){
            // Gets the dedicated layout with call and map actions instead of the row list.
            JgszFirstDetailFragment detailFragment = new JgszFirstDetailFragment(organization);

            startActivity(BaseActivity.createIntent(activity, detailFragment));
        }else{
            // Rows in fixed order: name, duties, phone, address. They are handed to filterItems on
            // the detail fragment before its page starts.
            ArrayList itemlist = new ArrayList();
            itemlist.add(new ListItem(ItemType.TYPE_TITLE, "机构名称", organization.name));
            itemlist.add(new ListItem(ItemType.TYPE_NONE, "工作职责", organization.content));
            itemlist.add(new ListItem(ItemType.TYPE_PHONE, "联系电话", organization.phone));
            itemlist.add(new ListItem(ItemType.TYPE_MAP, "联系地址", organization.addressLine));

            OrganizationDetailFragment detailFragment = new OrganizationDetailFragment(organization);
            detailFragment.filterItems(itemlist);
            startActivity(BaseActivity.createIntent(activity, detailFragment));
        }

        // Returning false leaves the click to the list's default handling as well.
        return false;

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        ExpandGroup group = (ExpandGroup) groups.get(groupPosition);
        boolean consumed;
        // Children are loaded on first expansion
        if (group.children == null || group.children.size() == 0) {
            selectedGroup = group;
            // The header id string becomes the request id, for example "1001" gives 1001. A
            // non-numeric id throws NumberFormatException.
            requestGroupId = Integer.parseInt(selectedGroup.header.id);
            LoadingDialog.show(activity);
            (new OrgListRequest(requestGroupId, this)).load();
            // Expanded right away, before the children arrive; the adapter refresh in
            // onRequestSuccess fills them in.
            expandListView.expandGroup(groupPosition);
            // True means the list does not apply its own expand or collapse on top of the explicit
            // expandGroup call.
            consumed = true;
        } else {
            // Once children exist, false lets the list toggle the group normally.
            consumed = false;
        }
        return consumed;
    }


}
