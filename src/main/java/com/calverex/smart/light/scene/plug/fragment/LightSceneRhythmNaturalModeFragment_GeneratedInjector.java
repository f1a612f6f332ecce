package com.calverex.smart.light.scene.plug.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt entry point that the fragment component implements (Hilt's processor, which would
 * generate it, is not run): member injection into LightSceneRhythmNaturalModeFragment, called by its Hilt base.
 */
@OriginatingElement(
    topLevelClass = LightSceneRhythmNaturalModeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LightSceneRhythmNaturalModeFragment_GeneratedInjector {
  void injectLightSceneRhythmNaturalModeFragment(LightSceneRhythmNaturalModeFragment fragment);
}
