/*
 * Abstract map service contract. It declares factories for a fragment-based map model, a
 * view-based map model and an address search model, each built from a context and a SafeHandler.
 * It also declares geocoding of a list of points, with results reported to a listener. Subclasses
 * supply the concrete backend.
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

public abstract class AbsAmapService extends BaseService {
   public abstract IMapModel<Fragment> createFragmentMapModel(Context context, SafeHandler handler);

   public abstract IMapModel<View> createViewMapModel(Context context, SafeHandler handler);

   public abstract IMapSearchAddressModel createSearchAddressModel(Context context, SafeHandler handler);

   public abstract void geocodeAddress(Activity activity, List<ThingLatLonPoint> latLonPoints, OnThingGeocodeSearchListener listener);
}
