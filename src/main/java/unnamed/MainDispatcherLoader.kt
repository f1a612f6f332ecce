/*
 * Picks the coroutine Main dispatcher once, when the object is first touched. It loads every
 * MainDispatcherFactory through ServiceLoader and uses the one with the highest loadPriority. It
 * falls back to createMissingDispatcher when no factory is found or when loading throws.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.ServiceLoader

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.tryCreateDispatcher

internal object MainDispatcherLoader {
    /**
     * Declared above mainDispatcher so this setProperty call runs before loadMainDispatcher,
     * because Kotlin runs initializers in source order.
     */
    init {
        setProperty("kotlinx.coroutines.fast.service.loader", true)
    }

    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = ServiceLoader.load(
                MainDispatcherFactory::class.java,
                MainDispatcherFactory::class.java.classLoader
            ).iterator().asSequence().toList()
            // The factory with the highest load priority wins; the first one on ties
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
    }
}
