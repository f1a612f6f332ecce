/*
 * A narrower map service contract. It declares view-based and fragment-based map model factories
 * built from a context and a SafeHandler, and geocoding of a point list to a listener. It has no
 * address search model factory.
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

import java.util.List;

import unnamed.BaseService;

public abstract class AbsHWmapService extends BaseService {

    public abstract IMapModel<View> createViewMapModel(Context context, SafeHandler handler);

    public abstract IMapModel<Fragment> createFragmentMapModel(Context context, SafeHandler handler);

    public abstract void geocodeAddress(Activity activity, List<ThingLatLonPoint> latLonPoints, OnThingGeocodeSearchListener listener);
}
