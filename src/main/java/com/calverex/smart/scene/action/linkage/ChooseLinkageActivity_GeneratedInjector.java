package com.calverex.smart.scene.action.linkage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_ChooseLinkageActivity.inject() casts to it. */
@OriginatingElement(topLevelClass = ChooseLinkageActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ChooseLinkageActivity_GeneratedInjector {
    void injectChooseLinkageActivity(ChooseLinkageActivity chooseLinkageActivity);
}
