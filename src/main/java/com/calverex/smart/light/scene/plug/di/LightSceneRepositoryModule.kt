/*
 * Each interface-to-implementation pair below tells Hilt which class to build wherever a
 * repository interface is injected, including in the creation's view models. @Binds methods have
 * no body: Dagger constructs the implementation class itself and returns it as the interface.
 */
package com.calverex.smart.light.scene.plug.di

import com.calverex.smart.light.scene.api.repository.LightSceneRoomRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.calverex.smart.light.scene.api.repository.LightSceneDetailRepository
import com.calverex.smart.light.scene.api.repository.LightSceneLocationRepository
import com.calverex.smart.light.scene.api.repository.LightSceneRepository
import com.calverex.smart.light.scene.api.repository.LightSceneRhythmRepository
import com.calverex.smart.light.scene.api.repository.LightSceneVasRepository
import unnamed.LightSceneDetailRepositoryImpl
import unnamed.LightSceneLocationRepositoryImpl
import unnamed.LightSceneRepositoryImpl
import unnamed.LightSceneRhythmRepositoryImpl
import unnamed.LightSceneRoomRepositoryImpl
import unnamed.LightSceneVasRepositoryImpl

/** The light scene creation's repositories, for its Hilt view models. */
@Module
@InstallIn(SingletonComponent::class)
interface LightSceneRepositoryModule {
    /**
     * Installing the module in the singleton component does not by itself share one instance.
     * Whether one object serves every request depends on the implementation class's own scope.
     */
    @Binds
    fun roomRepository(impl: LightSceneRoomRepositoryImpl): LightSceneRoomRepository

    @Binds
    fun rhythmRepository(impl: LightSceneRhythmRepositoryImpl): LightSceneRhythmRepository

    @Binds
    fun vasRepository(impl: LightSceneVasRepositoryImpl): LightSceneVasRepository

    @Binds
    fun sceneRepository(impl: LightSceneRepositoryImpl): LightSceneRepository

    @Binds
    fun detailRepository(impl: LightSceneDetailRepositoryImpl): LightSceneDetailRepository

    /**
     * Every binding must name a different interface, because Dagger rejects two bindings for the
     * same type in one component.
     */
    @Binds
    fun locationRepository(impl: LightSceneLocationRepositoryImpl): LightSceneLocationRepository
}
