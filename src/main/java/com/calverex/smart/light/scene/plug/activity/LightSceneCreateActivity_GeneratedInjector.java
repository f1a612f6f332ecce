package com.calverex.smart.light.scene.plug.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt entry point that the activity component implements (Hilt's processor, which would
 * generate it, is not run): member injection into LightSceneCreateActivity, called by its base activity.
 */
@OriginatingElement(
    topLevelClass = LightSceneCreateActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LightSceneCreateActivity_GeneratedInjector {
  void injectLightSceneCreateActivity(LightSceneCreateActivity activity);
}
