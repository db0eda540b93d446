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

/**
 * One click listener serves all row buttons. Each button's tag holds its row position.
 */
public final class OfficeAdapter
  extends BaseAdapter
  implements View.OnClickListener
{
  private ArrayList offices;
  private Context context;
  private OfficeActionListener listener;
  
  public OfficeAdapter(Context paramContext, ArrayList paramArrayList, OfficeActionListener paramOfficeActionListener)
  {
    this.offices = paramArrayList;
    this.context = paramContext;
    this.listener = paramOfficeActionListener;
  }
  
  private TaxOfficeInfo getOffice(int paramInt)
  {
    return (TaxOfficeInfo)this.offices.get(paramInt);
  }
  
  @Override
  public final int getCount()
  {
    // Returns 0 when offices is null, for example after the XML failed to parse.
    try
    {
      return this.offices.size();
    }
    catch (Exception localException) {}
    return 0;
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return getOffice(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OfficeViewHolder localHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.bsdt_fragment_adapter, null);
      localHolder = new OfficeViewHolder();
      localHolder.name = ((TextView)paramView.findViewById(R.id.name_tv));
      localHolder.phone = ((Button)paramView.findViewById(R.id.tel_btn));
      localHolder.secondPhone = ((Button)paramView.findViewById(R.id.tel_btn2));
      localHolder.phone.setOnClickListener(this);
      localHolder.address = ((Button)paramView.findViewById(R.id.address_btn));
      localHolder.address.setOnClickListener(this);
      paramView.setTag(localHolder);
    }
    else
    {
      localHolder = (OfficeViewHolder)paramView.getTag();
    }
    TaxOfficeInfo localTaxOfficeInfo = getOffice(paramInt);
    localHolder.name.setText(localTaxOfficeInfo.name);
    // the phone field may hold several numbers separated by 、 ， or ,
    String[] arrayOfString = localTaxOfficeInfo.phone.split("、|，|,");
    // The second button is made visible and wired up only when the field lists at least two
    // numbers; otherwise it is hidden, as a recycled row may still show one.
    if (arrayOfString.length > 1)
    {
      localHolder.secondPhone.setVisibility(View.VISIBLE);
      localHolder.secondPhone.setOnClickListener(this);
      localHolder.secondPhone.setText("联系电话：" + arrayOfString[1]);
      localHolder.secondPhone.setTag(Integer.valueOf(paramInt));
    }
    else
    {
      localHolder.secondPhone.setVisibility(View.GONE);
    }
    localHolder.phone.setText("联系电话：" + arrayOfString[0]);
    localHolder.phone.setTag(Integer.valueOf(paramInt));
    localHolder.address.setText("联系地址：" + localTaxOfficeInfo.address);
    localHolder.address.setTag(Integer.valueOf(paramInt));
    return paramView;
  }
  
  @Override
  public final void onClick(View v)
  {
    int id = v.getId();
    int position = (Integer)v.getTag();
    if (id == R.id.tel_btn) {
      // The first number goes to the listener with the whole office. The second is dialled here
      // directly.
      this.listener.onOfficeAction(getOffice(position), ItemType.TYPE_PHONE);
    } else if (id == R.id.tel_btn2) {
      // Re-splits with the same pattern, so index 1 matches the number shown on tel_btn2.
      this.context.startActivity(IntentUtils.createCallIntent(getOffice(position).phone.split("、|，|,")[1]));
    } else if (id == R.id.address_btn) {
      this.listener.onOfficeAction(getOffice(position), ItemType.TYPE_MAP);
    }
  }
}
