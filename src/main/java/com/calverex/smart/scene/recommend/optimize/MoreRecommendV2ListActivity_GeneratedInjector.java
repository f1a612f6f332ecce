package com.calverex.smart.scene.recommend.optimize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_MoreRecommendV2ListActivity.inject() casts to it. */
@OriginatingElement(topLevelClass = MoreRecommendV2ListActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MoreRecommendV2ListActivity_GeneratedInjector {
    void injectActivity(MoreRecommendV2ListActivity activity);
}
