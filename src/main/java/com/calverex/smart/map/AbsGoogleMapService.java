/*
 * Map service contract with view-based and fragment-based map model factories and geocoding of a
 * point list to a listener. It declares two address search factories with the same parameter
 * types, createAddressSearchModel and createSearchAddressModel. A concrete subclass must implement
 * both.
 */
package com.calverex.smart.map;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.callback.OnThingGeocodeSearchListener;
import com.calverex.smart.map.mvp.model.IMapModel;
import com.calverex.smart.map.mvp.model.IMapSearchAddressModel;

import java.util.List;

import unnamed.BaseService;

public abstract class AbsGoogleMapService extends BaseService {

    public abstract IMapModel<View> createViewMapModel(Context context, SafeHandler handler);

    public abstract IMapModel<Fragment> createFragmentMapModel(Context context, SafeHandler handler);

    public abstract IMapSearchAddressModel createAddressSearchModel(Context context, SafeHandler handler);

    public abstract IMapSearchAddressModel createSearchAddressModel(Context mContext, SafeHandler handler);

    public abstract void geocodeAddress(Activity context, List<ThingLatLonPoint> latlonPoints, OnThingGeocodeSearchListener listener);
}
