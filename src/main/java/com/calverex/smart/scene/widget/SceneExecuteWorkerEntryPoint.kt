/*
 * Lets the scene worker obtain, from the singleton Hilt component, the use cases that execute a
 * scene, load the manual scene list and check the home.
 */
package com.calverex.smart.scene.widget

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import unnamed.CheckHomeBeanUseCase
import unnamed.ExecuteSceneUseCase
import unnamed.LoadNormalManualListUseCase

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface SceneExecuteWorkerEntryPoint {

    val sceneExecutor: ExecuteSceneUseCase

    val relationFlowSource: LoadNormalManualListUseCase

    val sceneRepository: CheckHomeBeanUseCase

}
