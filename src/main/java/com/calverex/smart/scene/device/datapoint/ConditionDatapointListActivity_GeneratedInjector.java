/*
 * Declares the single method through which the activity component injects a
 * ConditionDatapointListActivity. Hilt_ConditionDatapointListActivity.inject casts the component
 * to this interface and calls it.
 */
package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ConditionDatapointListActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ConditionDatapointListActivity_GeneratedInjector {
    void injectConditionDatapointListActivity(ConditionDatapointListActivity conditionDatapointListActivity);
}
