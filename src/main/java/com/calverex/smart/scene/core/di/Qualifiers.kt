package com.calverex.smart.scene.core.di

import javax.inject.Qualifier

/** The scene part's app-wide coroutine scope (lives as long as the app). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

/** The dispatcher the scene use cases run their work on. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
