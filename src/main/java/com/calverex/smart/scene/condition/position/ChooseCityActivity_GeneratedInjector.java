package com.calverex.smart.scene.condition.position;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector of ChooseCityActivity, in the shape Hilt generates (the tree's other
 * *_GeneratedInjector files): the activity component implements it.
 */
@OriginatingElement(topLevelClass = ChooseCityActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ChooseCityActivity_GeneratedInjector {
    void injectChooseCityActivity(ChooseCityActivity chooseCityActivity);
}
