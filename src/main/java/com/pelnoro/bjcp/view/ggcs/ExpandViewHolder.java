/*
 * Caches a row's title text and arrow image, so recycled expandable-list rows skip repeated
 * findViewById lookups; child rows fill only the title.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpandViewHolder
{
  public ImageView icon;
  public TextView title;
  final ExpandListAdapter adapter;
  
  ExpandViewHolder(ExpandListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
