/*
 * Registered service that builds location objects: each createLocation call returns a new
 * GoogleLocationImpl from the given context and manager.
 */
package com.calverex.googlelocation;

import android.content.Context;

import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.location.GoogleLocationService;

import unnamed.GoogleLocationImpl;

@ThingService
public class GoogleLocationServiceImpl extends GoogleLocationService
{
    @Override
    public ILocation createLocation(Context context, ILocationManager manager)
    {
        return new GoogleLocationImpl(context, manager);
    }
}
