package com.calverex.smart.scene.repository

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.PreferenceStorage
import com.calverex.smart.scene.repository.api.SceneRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.api.IThingNewScenePlugin
import com.calverex.smart.scene.core.di.ApplicationScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scene part's bindings: its repository implementation. */
@Module
@InstallIn(SingletonComponent::class)
abstract class SceneDataModule {
    @Binds
    abstract fun sceneRepository(impl: SceneRepositoryImpl): SceneRepository

    @Binds
    abstract fun recommendRepository(impl: RecommendRepositoryImpl): com.calverex.smart.scene.repository.api.RecommendRepository

    @Binds
    abstract fun preferenceStorage(impl: SharedPreferenceStorage): PreferenceStorage

    @Binds
    abstract fun actionRepository(impl: ActionRepositoryImpl): com.calverex.smart.scene.repository.api.ActionRepository
}

/** The scene part's coroutine dispatcher. */
@Module
@InstallIn(SingletonComponent::class)
object SceneCoroutinesModule {
    @Provides
    @IoDispatcher
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** The one scope of the scene part's application-wide work (it lives as long as the app). */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Provides
    @ApplicationScope
    fun applicationScope(): CoroutineScope = applicationScope

    /** The scene SDK's service, from the SDK's scene plug-in. */
    @Provides
    fun sceneService(): ISceneService = PluginManager.service(IThingNewScenePlugin::class.java).sceneServiceInstance()
}
