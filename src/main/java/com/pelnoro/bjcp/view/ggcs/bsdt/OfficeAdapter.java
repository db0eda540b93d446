/*
 * Shows one row per TaxOfficeInfo with the office name, up to two phone buttons and an address
 * button. The adapter is the click listener for all three buttons: getView stores the row position
 * in each button's tag, and onClick reads it back. onClick sends the first phone and the address
 * to the OfficeActionListener, and dials the second number itself. The office list is the caller's
 * own reference, not a copy.
 */
package com.pelnoro.bjcp.view.ggcs.bsdt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.view.ggcs.TaxOfficeInfo;
import com.pelnoro.cno.ItemType;

import java.util.ArrayList;

import wyp.library.util.IntentUtils;

public final class OfficeAdapter
  extends BaseAdapter
  implements View.OnClickListener
{
  private ArrayList offices;
  private Context context;
  private OfficeActionListener listener;
  
  public OfficeAdapter(Context context, ArrayList offices, OfficeActionListener listener)
  {
    this.offices = offices;
    this.context = context;
    this.listener = listener;
  }
  
  private TaxOfficeInfo getOffice(int position)
  {
    return (TaxOfficeInfo)this.offices.get(position);
  }
  
  @Override
  public final int getCount()
  {
    try
    {
      // size() on a null list throws, which is caught so the list shows no rows.
      return this.offices.size();
    }
    catch (Exception e) {}
    return 0;
  }
  
  @Override
  public final Object getItem(int position)
  {
    return getOffice(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The row position serves as the item id.
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    OfficeViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.bsdt_fragment_adapter, null);
      holder = new OfficeViewHolder();
      holder.name = ((TextView)convertView.findViewById(R.id.name_tv));
      holder.phone = ((Button)convertView.findViewById(R.id.tel_btn));
      holder.secondPhone = ((Button)convertView.findViewById(R.id.tel_btn2));
      // Listeners for the first phone and the address are set once per inflated row; the position
      // tags set below tell which office a click means.
      holder.phone.setOnClickListener(this);
      holder.address = ((Button)convertView.findViewById(R.id.address_btn));
      holder.address.setOnClickListener(this);
      convertView.setTag(holder);
    }
    else
    {
      holder = (OfficeViewHolder)convertView.getTag();
    }
    TaxOfficeInfo office = getOffice(position);
    holder.name.setText(office.name);
    // the phone field may hold several numbers separated by 、 ， or ,
    String[] phones = office.phone.split("、|，|,");
    // The second button is made visible and wired up only when the field lists at least two
    // numbers; otherwise it is hidden, as a recycled row may still show one.
    if (phones.length > 1)
    {
      holder.secondPhone.setVisibility(View.VISIBLE);
      holder.secondPhone.setOnClickListener(this);
      holder.secondPhone.setText("联系电话：" + phones[1]);
      // The position tag lets onClick find this office when the second number is tapped.
      holder.secondPhone.setTag(Integer.valueOf(position));
    }
    else
    {
      holder.secondPhone.setVisibility(View.GONE);
    }
    holder.phone.setText("联系电话：" + phones[0]);
    holder.phone.setTag(Integer.valueOf(position));
    holder.address.setText("联系地址：" + office.address);
    holder.address.setTag(Integer.valueOf(position));
    return convertView;
  }
  
  @Override
  public final void onClick(View v)
  {
    int id = v.getId();
    // Every wired button carries an Integer position tag from getView, which is unboxed here.
    int position = (Integer)v.getTag();
    if (id == R.id.tel_btn) {
      this.listener.onOfficeAction(getOffice(position), ItemType.TYPE_PHONE);
    } else if (id == R.id.tel_btn2) {
      // Re-splits with the same pattern and dials element 1 directly, without going through the
      // listener.
      this.context.startActivity(IntentUtils.createCallIntent(getOffice(position).phone.split("、|，|,")[1]));
    } else if (id == R.id.address_btn) {
      this.listener.onOfficeAction(getOffice(position), ItemType.TYPE_MAP);
    }
  }
}
