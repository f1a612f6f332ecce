package com.calverex.smart.scene.condition.geofencing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; GeofencingModeBaseActivity.injectActivity() casts that component to it. */
@OriginatingElement(topLevelClass = GeofencingModeActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface GeofencingModeActivity_GeneratedInjector {
    void injectGeofencingModeActivity(GeofencingModeActivity activity);
}
