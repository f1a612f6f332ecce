package com.calverex.smart.map.generalmap.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.map.bean.ThingLatLonAddress;

import unnamed.MapBaseActivity;

/**
 * The map tool page (route thing_map_tool_cmp): shows the point given by the lat and lng extras
 * with its address, or the device's own position when none is given.
 */
public class ThingMapActivity extends MapBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public boolean needsAutoPositioning() {
        ThingLatLonAddress point = new ThingLatLonAddress();
        point.setLatitude(getIntent().getDoubleExtra("lat", 0));
        point.setLongitude(getIntent().getDoubleExtra("lng", 0));
        point.setAddress(getIntent().getStringExtra("address"));
        mapPresenter.updateLocation(point);
        return point.getLatitude() == 0 && point.getLongitude() == 0;
    }

    @Override
    public void mapViewReady() {
        super.mapViewReady();
        if (getIntent().getDoubleExtra("lat", 0) == 0 && getIntent().getDoubleExtra("lng", 0) == 0) {
            startAutoPositioning();
        }
    }
}
