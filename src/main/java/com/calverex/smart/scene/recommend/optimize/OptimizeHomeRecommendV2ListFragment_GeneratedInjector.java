/*
 * Entry point installed in FragmentComponent, through which the fragment's base class asks the
 * component to inject the fragment.
 */
package com.calverex.smart.scene.recommend.optimize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OptimizeHomeRecommendV2ListFragment.class)
@GeneratedEntryPoint
public interface OptimizeHomeRecommendV2ListFragment_GeneratedInjector {
    /**
     * Fills the given fragment's injected members.
     */
    void injectFragment(OptimizeHomeRecommendV2ListFragment fragment);
}
