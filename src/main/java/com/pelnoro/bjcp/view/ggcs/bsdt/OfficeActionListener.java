/*
 * Callback from OfficeAdapter rows to their host, telling which office was tapped and whether for
 * a phone call or a map.
 */
package com.pelnoro.bjcp.view.ggcs.bsdt;

import com.pelnoro.bjcp.view.ggcs.TaxOfficeInfo;
import com.pelnoro.cno.ItemType;

public abstract interface OfficeActionListener
{
  public abstract void onOfficeAction(TaxOfficeInfo office, ItemType type);
}
