/*
 * Caches one office row's name text and three buttons, stored as the row's tag so recycled rows
 * skip lookups.
 */
package com.pelnoro.bjcp.view.ggcs.bsdt;

import android.widget.Button;
import android.widget.TextView;

final class OfficeViewHolder
{
  public Button address;
  public Button phone;
  public TextView name;
  public Button secondPhone;
}
