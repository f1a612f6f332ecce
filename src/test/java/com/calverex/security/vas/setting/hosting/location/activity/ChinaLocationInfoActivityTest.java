package com.calverex.security.vas.setting.hosting.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class ChinaLocationInfoActivityTest {

    /**
     * The location page for a home in China (declared: opened by the cloud's skill rows): the region is picked
     * province, then city, then district, each level the areas of the directory under the pick before; with the
     * address it is saved and shown again. This is the overseas app, so the country is the one the home's location
     * already holds.
     */
    @Test
    public void theRegionIsPickedProvinceCityThenDistrictAndSaved() throws Exception {
        TestSession.signInWithDevice("china@example.com", StandInDevice.Kind.SENSOR);
        ApiParams preset = new ApiParams("thing.m.security.location.info.submit", "1.0");
        preset.putPostData("homeId", HomeContextUtils.getCurrentHomeId());
        preset.putPostData("location", "{\"country\":\"CN\",\"countryName\":\"China\"}");
        CloudApi.call(preset);

        ChinaLocationInfoActivity page = Robolectric.buildActivity(ChinaLocationInfoActivity.class).setup().get();
        TextView name = page.findViewById(R.id.security_location_name);
        TestSession.waitFor(() -> name.getText().length() > 0);
        LocationSettingItemView region = page.findViewById(R.id.security_location_city);
        region.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String area : new String[]{"Zhejiang", "Hangzhou", "Xihu"}) {
            TestSession.waitFor(() -> TestSession.findText(picker, area) != null);
            TestSession.findText(picker, area).performClick();
        }
        assertEquals("ZhejiangHangzhouXihu", region.getText().toString());

        ((LocationSettingItemView) page.findViewById(R.id.security_location_address)).setText("18 Wenyi Road");
        ((ActivityToolBar) page.findViewById(R.id.security_code_toolbar)).getRightImageView().performClick();
        TestSession.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());

        ChinaLocationInfoActivity again = Robolectric.buildActivity(ChinaLocationInfoActivity.class).setup().get();
        LocationSettingItemView shown = again.findViewById(R.id.security_location_city);
        TestSession.waitFor(() -> "ZhejiangHangzhouXihu".contentEquals(shown.getText()));
        assertEquals("18 Wenyi Road", ((LocationSettingItemView) again.findViewById(R.id.security_location_address)).getText().toString());
    }
}
