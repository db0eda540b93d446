/*
 * Adapts a list of ExpandGroup objects to a two-level expandable list. Each group row shows its
 * header's title and an arrow, and each child row shows an Organization's name. Callers fill the
 * public groups list directly, and every method reads it by index, so a group's header must be set
 * and its children must be Organization instances before it is displayed. Ids are plain positions,
 * and rows are recycled through an ExpandViewHolder kept as the view's tag.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.o.Organization;

import java.util.ArrayList;

public final class ExpandListAdapter
  extends BaseExpandableListAdapter
{
  Context context;
  /**
   * Public so callers can add ExpandGroup entries. The adapter keeps no copy of its own.
   */
  public ArrayList groups;
  
  public ExpandListAdapter(Context paramContext)
  {
    this.groups = new ArrayList();
    this.context = paramContext;
  }
  
  @Override
  public final Object getChild(int paramInt1, int paramInt2)
  {
    // Casts the group, then indexes its children; a position out of range throws.
    return ((ExpandGroup)this.groups.get(paramInt1)).children.get(paramInt2);
  }
  
  @Override
  public final long getChildId(int paramInt1, int paramInt2)
  {
    // The child's index within its group serves as its id, so ids are unique only inside one
    // group.
    return paramInt2;
  }
  
  @Override
  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ExpandViewHolder localHolder;
    // With no row to reuse, the child layout is inflated and its title view cached in a holder
    // tag; otherwise the cached holder is reused.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.wsxx_expandlist_item_item, null);
      localHolder = new ExpandViewHolder(this);
      localHolder.title = ((TextView)paramView.findViewById(R.id.item_title_tv));
      paramView.setTag(localHolder);
    }
    else
    {
      localHolder = (ExpandViewHolder)paramView.getTag();
    }
    // The child must be an Organization, or the cast throws ClassCastException.
    localHolder.title.setText(((Organization)((ExpandGroup)this.groups.get(paramInt1)).children.get(paramInt2)).name);
    return paramView;
  }
  
  @Override
  public final int getChildrenCount(int paramInt)
  {
    // A null children list counts as zero children, so the group row hides its arrow.
    if (((ExpandGroup)this.groups.get(paramInt)).children == null) {
      return 0;
    }
    return ((ExpandGroup)this.groups.get(paramInt)).children.size();
  }
  
  @Override
  public final Object getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }
  
  @Override
  public final int getGroupCount()
  {
    return this.groups.size();
  }
  
  @Override
  public final long getGroupId(int paramInt)
  {
    // The group's index doubles as its id.
    return paramInt;
  }
  
  @Override
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ExpandViewHolder localHolder;
    if (paramView == null)
    {
      // Group rows cache both the title and the arrow image, unlike child rows, which cache only
      // the title.
      paramView = LayoutInflater.from(this.context).inflate(R.layout.wsxx_expandlist_item, null);
      localHolder = new ExpandViewHolder(this);
      localHolder.title = ((TextView)paramView.findViewById(R.id.title_tv));
      localHolder.icon = ((ImageView)paramView.findViewById(R.id.arrow));
      paramView.setTag(localHolder);
    }
    else
    {
      localHolder = (ExpandViewHolder)paramView.getTag();
    }
    // Only groups with children show the arrow. It points down when expanded and uses the plain
    // image when collapsed.
    if (getChildrenCount(paramInt) > 0)
    {
      localHolder.icon.setVisibility(View.VISIBLE);
      localHolder.icon.setImageResource(R.drawable.bszn_item_down);
      if (!paramBoolean) {
        localHolder.icon.setImageResource(R.drawable.bszn_item);
      }
    }
    else
    {
      localHolder.icon.setVisibility(View.GONE);
    }
    // The group's header must be non-null, since its title is read for every group row.
    localHolder.title.setText(((ExpandGroup)this.groups.get(paramInt)).header.title);
    return paramView;
  }
  
  @Override
  public final boolean hasStableIds()
  {
    return true;
  }
  
  @Override
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    // Returning true lets child rows receive click events from the list.
    return true;
  }
}
