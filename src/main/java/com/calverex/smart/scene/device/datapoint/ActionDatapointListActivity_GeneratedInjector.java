package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_ActionDatapointListActivity.inject() casts that component to it. */
@OriginatingElement(topLevelClass = ActionDatapointListActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ActionDatapointListActivity_GeneratedInjector {
    void injectActionDatapointListActivity(ActionDatapointListActivity activity);
}
