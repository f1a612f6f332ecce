package com.calverex.smart.light.scene.plug.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt entry point that the fragment component implements (Hilt's processor, which would
 * generate it, is not run): member injection into LightSceneStepRhythmSceneFragment, called by its Hilt base.
 */
@OriginatingElement(
    topLevelClass = LightSceneStepRhythmSceneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LightSceneStepRhythmSceneFragment_GeneratedInjector {
  void injectLightSceneStepRhythmSceneFragment(LightSceneStepRhythmSceneFragment fragment);
}
