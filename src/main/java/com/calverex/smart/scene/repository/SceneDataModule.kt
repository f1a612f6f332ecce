package com.calverex.smart.scene.repository

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.SceneRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The scene part's bindings: its repository implementation. */
@Module
@InstallIn(SingletonComponent::class)
abstract class SceneDataModule {
    @Binds
    abstract fun sceneRepository(impl: SceneRepositoryImpl): SceneRepository
}

/** The scene part's coroutine dispatcher. */
@Module
@InstallIn(SingletonComponent::class)
object SceneCoroutinesModule {
    @Provides
    @IoDispatcher
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
