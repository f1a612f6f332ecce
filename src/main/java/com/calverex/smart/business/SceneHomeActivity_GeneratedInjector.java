/*
 * Hilt entry point for SceneHomeActivity. HiltActivityBase casts its generated component to this
 * interface and calls injectSceneHomeActivity to run member injection.
 */
package com.calverex.smart.business;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SceneHomeActivity.class)
@InstallIn({})
@GeneratedEntryPoint
public interface SceneHomeActivity_GeneratedInjector {
    void injectSceneHomeActivity(SceneHomeActivity sceneHomeActivity);
}
