/*
 * Detail page for the first organization of a group. It fills the duties, phone and address views
 * from the Organization given to the constructor, and enlarges the title text. The call row
 * launches a call intent for the phone. The map row opens MapFragment for the address, with this
 * fragment as its NavigationCallback. When navigation comes back through navigateToMap, a geo: URI
 * is sent to whatever app handles ACTION_VIEW, and an alert is shown if none does.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.MapFragment;
import com.pelnoro.bjcp.common.OrganizationDetailFragment;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.AlertDialogs;

import wyp.library.util.IntentUtils;

public class JgszFirstDetailFragment extends OrganizationDetailFragment
        implements android.view.View.OnClickListener, com.pelnoro.nsfwlib.base.NavigationCallback {

    private TextView titleText;
    private TextView contentText;
    private TextView phoneText;
    private TextView addressText;

    private RelativeLayout callPhoneLayout;
    private RelativeLayout intoMapLayout;

    public JgszFirstDetailFragment(Organization organization) {
        super(organization);
    }

    @Override
    public final Object getLayoutId() {
        return Integer.valueOf(R.layout.jgsz_first_fragment);
    }

    /**
     * Builds geo:latitude,longitude?q=name. For example, 39.9 and 116.4 with name A gives
     * geo:39.9,116.4?q=A.
     */
    @Override
    public final void navigateToMap(LatLng latlng) {
        try {
            Uri uri = Uri.parse((new StringBuilder("geo:")).append(latlng.latitude).append(",").append(latlng.longitude).append("?q=").append(organization.name).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (BaiduMapAppNotSupportNaviException | ActivityNotFoundException e) {
            // With a null callback, nothing receives the alert's button press.
            AlertDialogs.prepare(activity, -1, null);
            AlertDialogs.show("错误", "您没有百度地图", "确定");
            e.printStackTrace();
        }
    }

    @Override
    public final void initViews() {

        titleText = (TextView) super.findView(R.id.one_tv);
        // getTextSize returns pixels, so the size is set back in pixels: a 30px title becomes 32px.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.0F + titleText.getTextSize());
        callPhoneLayout = (RelativeLayout) findView(R.id.call_phone);
        intoMapLayout = (RelativeLayout) findView(R.id.into_map);

        contentText = (TextView) findView(R.id.content);
        // The duties text gets a fixed label prefix; a null content is concatenated as "null".
        contentText.setText("工作职责：" + organization.content);

        phoneText = (TextView) super.findView(R.id.phone_tv);
        phoneText.setText(organization.phone);

        addressText = (TextView) findView(R.id.addres_tv);
        addressText.setText(organization.addressLine);

        // Both rows share onClick, which tells them apart by view id.
        callPhoneLayout.setOnClickListener(this);
        intoMapLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // Passes the whole phone string to IntentUtils.createCallIntent.
                activity.startActivity(IntentUtils.createCallIntent(organization.phone));
                break;
            case R.id.into_map:
                // Passing this as the NavigationCallback sends navigation requests from the map
                // page back to navigateToMap.
                MapFragment mapFragment = new MapFragment(organization.addressLine, this);
                mapFragment.setTitle(organization.name);
                activity.startActivity(BaseActivity.createIntent(activity, mapFragment));
                break;
            // Any other view id does nothing.
            default:
                break;
        }


    }
}
