package com.calverex.smart.scene.recommend.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_RecommendDetailActivity.inject() casts to it. */
@OriginatingElement(topLevelClass = RecommendDetailActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface RecommendDetailActivity_GeneratedInjector {
    void injectActivity(RecommendDetailActivity activity);
}
