package com.calverex.smart.scene.repository

import com.calverex.smart.scene.repository.api.EditSceneRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The scene editor's binding: the one scene being edited, shared by the editor's pages. */
@Module
@InstallIn(SingletonComponent::class)
object SceneEditModule {
    private val editSceneRepository: EditSceneRepository by lazy { EditSceneRepositoryImpl() }

    @Provides
    @Singleton
    fun editSceneRepository(): EditSceneRepository = editSceneRepository
}
