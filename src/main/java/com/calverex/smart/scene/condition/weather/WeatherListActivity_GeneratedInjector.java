package com.calverex.smart.scene.condition.weather;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_WeatherListActivity.inject() casts to it. */
@OriginatingElement(topLevelClass = WeatherListActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface WeatherListActivity_GeneratedInjector {
    void injectWeatherListActivity(WeatherListActivity weatherListActivity);
}
