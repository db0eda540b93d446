/*
 * Lists tax offices parsed from an XML resource and lets the user call an office or view it on a
 * map. initViews parses the resource into a static list of TaxOfficeInfo, then hands that list to
 * OfficeAdapter with this fragment as its OfficeActionListener. Row buttons call back into
 * onOfficeAction, which opens a map location or a dialer. A separate button opens a web map page
 * through MapClickListener.
 */
package com.pelnoro.bjcp.view.ggcs.bsdt;

import android.content.res.XmlResourceParser;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.view.ggcs.TaxOfficeInfo;
import com.pelnoro.cno.ItemType;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.view.MapNavigator;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import wyp.library.util.IntentUtils;

public class BsdtFragment
  extends BaseFragment
  implements OfficeActionListener
{
  /**
   * Static, so the parsed list outlives the fragment and is shared by every instance; it stays
   * null if parsing throws.
   */
  private static ArrayList offices;
  public static final String TAG = BsdtFragment.class.getSimpleName();
  
  @Override
  public final Object getLayoutId()
  {
    return R.layout.bsdt_fragment;
  }
  
  @Override
  public final void onOfficeAction(TaxOfficeInfo office, ItemType type)
  {
    if (type == ItemType.TYPE_MAP)
    {
      // Builds a LatLng from the stored coordinates, then passes latitude and longitude as strings
      // to MapNavigator along with the address and name.
      LatLng latLng = new LatLng(office.latitude, office.longitude);
      new MapNavigator(this.activity).showLocation(office.address, office.name, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
      return;
    }
    if (type == ItemType.TYPE_PHONE)
    {
      // Passes the whole phone field to the call intent; OfficeAdapter dials a second number
      // itself.
      super.startActivity(IntentUtils.createCallIntent(office.phone));
      return;
    }
  }
  
  @Override
  public final void initViews()
  {
    super.setTitle("办税地址");
    // the office list is parsed from res/xml/bsdz once and then kept for later instances
    if (offices == null)
    {
      try
      {
        ArrayList officeList = new ArrayList();
        XmlResourceParser parser = getResources().getXml(R.xml.bsdz);
        int eventType = parser.next();
        // Remembers the most recent start tag other than bsdt, so the text that follows lands in
        // the matching field.
        String tagName = null;
        for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
        {
          if (eventType == XmlPullParser.START_TAG)
          {
            // Each bsdt element opens a new office, and the field text that follows goes to the
            // last office added.
            if ("bsdt".equalsIgnoreCase(parser.getName())) {
              officeList.add(new TaxOfficeInfo());
            } else {
              tagName = parser.getName();
            }
          }
          else if (eventType == XmlPullParser.TEXT)
          {
            // Text must follow at least one bsdt start tag, or this index is -1 and get throws.
            TaxOfficeInfo office = (TaxOfficeInfo)officeList.get(officeList.size() - 1);
            if ("name".equalsIgnoreCase(tagName)) {
              office.name = parser.getText();
            } else if ("address".equalsIgnoreCase(tagName)) {
              office.address = parser.getText();
            } else if ("longitude".equalsIgnoreCase(tagName)) {
              // Coordinate text must parse as a double.
              office.longitude = Double.parseDouble(parser.getText());
            } else if ("latitude".equalsIgnoreCase(tagName)) {
              office.latitude = Double.parseDouble(parser.getText());
            } else if ("phone".equalsIgnoreCase(tagName)) {
              office.phone = parser.getText();
            }
          }
        }
        parser.close();
        // Assigned only after a complete parse, so a caught exception leaves offices null and a
        // later instance parses again.
        offices = officeList;
      }
      catch (XmlPullParserException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    ListView listView = (ListView)super.findView(R.id.listview);
    // A zero divider height leaves no gap between rows.
    listView.setDividerHeight(0);
    // offices may be null here; OfficeAdapter.getCount then returns 0.
    listView.setAdapter(new OfficeAdapter(this.activity, offices, this));
    ((Button)super.findView(R.id.url)).setOnClickListener(new MapClickListener(this));
  }
}
