/*
 * Caches the four views of one QybhListAdapter row, stored as the row's tag for reuse.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.widget.ImageView;
import android.widget.TextView;

final class ListViewHolder
{
  public ImageView icon;
  public TextView phone;
  public TextView simpleTitle;
  public TextView title;
}
