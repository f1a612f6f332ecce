/*
 * Declares one abstract way to build a location source for a given context and location manager;
 * the concrete service supplies it.
 */
package com.calverex.stencil.location;

import android.content.Context;

import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;

import unnamed.BaseService;

/** Makes location sources on Google's fused location. */
public abstract class GoogleLocationService extends BaseService {
    public abstract ILocation createLocation(Context context, ILocationManager manager);
}
