/*
 * Declares the Hilt entry point that the activity component implements, letting the DelayActivity
 * base class inject its fields through one cast call.
 */
package com.calverex.smart.scene.action.delay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DelayActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface DelayActivity_GeneratedInjector {
    void injectDelayActivity(DelayActivity delayActivity);
}
