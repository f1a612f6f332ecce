/*
 * Dashboard service that builds a fresh CardLoader on every call to initialize or load cards.
 * Loading looks up the family service through the ServiceLocator and picks a weather mode from
 * whether that family has a home location set.
 */
package com.calverex.smart.dashboard;

import android.content.Context;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.dashboard.api.AbsDashboardService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.CardLoader;
import unnamed.HomeLocationKt;
import unnamed.ServiceLocator;
import unnamed.WeatherMode;

@ThingService
public class ClassicDashboardServiceImpl extends AbsDashboardService {

    @Override
    public void initCard(Context context) {
        new CardLoader(context).init();
    }

    @Override
    public void loadCard(Context context) {
        // The locator result is cast without a check, so an object of another type registered
        // under this name would throw ClassCastException here.
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.get(AbsFamilyService.class.getName());
        new CardLoader(context).load(familyService, resolveWeatherMode(familyService));
    }

    private WeatherMode resolveWeatherMode(AbsFamilyService familyService) {
        boolean hasLocation = HomeLocationKt.isHomeLocationSet(familyService);
        if (hasLocation) {
            return WeatherMode.WEATHER_AND_AIR;
        }
        return WeatherMode.NO_LOCATION;
    }

    @Override
    public void onDestroy() {

    }
}
