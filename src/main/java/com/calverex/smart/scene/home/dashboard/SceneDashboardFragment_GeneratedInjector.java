package com.calverex.smart.scene.home.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt entry point that the fragment component implements (Hilt's processor, which would
 * generate it, is not run): member injection into SceneDashboardFragment, called by its Hilt base.
 */
@OriginatingElement(
    topLevelClass = SceneDashboardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneDashboardFragment_GeneratedInjector {
  void injectSceneDashboardFragment(SceneDashboardFragment fragment);
}
