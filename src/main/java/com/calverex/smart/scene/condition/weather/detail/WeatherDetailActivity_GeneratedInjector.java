package com.calverex.smart.scene.condition.weather.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the Activity component; Hilt_WeatherDetailActivity.inject() casts to it. */
@OriginatingElement(topLevelClass = WeatherDetailActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface WeatherDetailActivity_GeneratedInjector {
    void injectWeatherDetailActivity(WeatherDetailActivity weatherDetailActivity);
}
