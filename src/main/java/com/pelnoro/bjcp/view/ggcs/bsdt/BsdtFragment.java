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

/**
 * Tax offices read from bundled XML. Tapping an address opens the map, and tapping a phone number
 * starts a call.
 */
public class BsdtFragment
  extends BaseFragment
  implements OfficeActionListener
{
  /**
   * A static cache shared by every instance, filled on the first successful parse.
   */
  private static ArrayList offices;
  public static final String TAG = BsdtFragment.class.getSimpleName();
  
  @Override
  public final Object getLayoutId()
  {
    return R.layout.bsdt_fragment;
  }
  
  @Override
  public final void onOfficeAction(TaxOfficeInfo paramTaxOfficeInfo, ItemType paramItemType)
  {
    if (paramItemType == ItemType.TYPE_MAP)
    {
      // Coordinates are passed to the navigator as strings, latitude first.
      LatLng localLatLng = new LatLng(paramTaxOfficeInfo.latitude, paramTaxOfficeInfo.longitude);
      new MapNavigator(this.activity).showLocation(paramTaxOfficeInfo.address, paramTaxOfficeInfo.name, String.valueOf(localLatLng.latitude), String.valueOf(localLatLng.longitude));
      return;
    }
    if (paramItemType == ItemType.TYPE_PHONE)
    {
      super.startActivity(IntentUtils.createCallIntent(paramTaxOfficeInfo.phone));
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
        ArrayList localArrayList = new ArrayList();
        XmlResourceParser localXmlResourceParser = getResources().getXml(R.xml.bsdz);
        int j = localXmlResourceParser.next();
        String str = null;
        for (; j != XmlPullParser.END_DOCUMENT; j = localXmlResourceParser.next())
        {
          // A bsdt start tag opens a new office. Any other tag name is remembered, so the text
          // after it goes into the matching field.
          if (j == XmlPullParser.START_TAG)
          {
            if ("bsdt".equalsIgnoreCase(localXmlResourceParser.getName())) {
              localArrayList.add(new TaxOfficeInfo());
            } else {
              str = localXmlResourceParser.getName();
            }
          }
          else if (j == XmlPullParser.TEXT)
          {
            // Text must appear only inside a bsdt element. Text before the first one would call
            // get(-1) on an empty list.
            TaxOfficeInfo localTaxOfficeInfo = (TaxOfficeInfo)localArrayList.get(localArrayList.size() - 1);
            if ("name".equalsIgnoreCase(str)) {
              localTaxOfficeInfo.name = localXmlResourceParser.getText();
            } else if ("address".equalsIgnoreCase(str)) {
              localTaxOfficeInfo.address = localXmlResourceParser.getText();
            } else if ("longitude".equalsIgnoreCase(str)) {
              // Longitude and latitude must parse as doubles. A NumberFormatException is not
              // caught here.
              localTaxOfficeInfo.longitude = Double.parseDouble(localXmlResourceParser.getText());
            } else if ("latitude".equalsIgnoreCase(str)) {
              localTaxOfficeInfo.latitude = Double.parseDouble(localXmlResourceParser.getText());
            } else if ("phone".equalsIgnoreCase(str)) {
              localTaxOfficeInfo.phone = localXmlResourceParser.getText();
            }
          }
        }
        localXmlResourceParser.close();
        // The cache is set only after the whole document parses, so an XML or IO error leaves it
        // null and the next initViews parses again.
        offices = localArrayList;
      }
      catch (XmlPullParserException localXmlPullParserException)
      {
        localXmlPullParserException.printStackTrace();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    ListView localListView = (ListView)super.findView(R.id.listview);
    localListView.setDividerHeight(0);
    // After a failed parse, offices is null, and OfficeAdapter then reports 0 rows.
    localListView.setAdapter(new OfficeAdapter(this.activity, offices, this));
    ((Button)super.findView(R.id.url)).setOnClickListener(new MapClickListener(this));
  }
}
