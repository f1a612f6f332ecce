package com.zenlanex.smart.gzlminiapp.core.cache

import android.os.Handler
import android.os.Looper

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

import unnamed.LogLevel
import unnamed.LogTagHolder

/**
 * LRU cache with eviction listener for Mini-Apps.
 *
 * The cache provides an LRU eviction policy and two eviction options:
 * - Manual eviction is supported via [evict]
 * - Automatic eviction can be triggered by [setMaxSize]
 */
class MiniAppLruCache(
    initialCapacity: Int,
    private val looper: Looper,
    private val evictListener: MiniAppEvictedListener
) : Loggable by LogTagHolder("MiniAppLruCache") {

    fun interface MiniAppEvictedListener {
        /**
         * Callback invoked when a Mini-App is evicted from cache.
         *
         * Called on the cache's handler thread.
         *
         * @param cachedMiniApp cache entry evicted from cache
         * @param reason reason for eviction
         */
        fun onEvicted(cachedMiniApp: CachedMiniApp, reason: String)
    }

    private var maxSize = initialCapacity

    private val handler = Handler(looper)
    /**
     * Access-order mode (the `true` argument) makes iteration run from least to most recently
     * used. Both `get` and `put` of an existing key move that entry to the end.
     */
    private val linkedMap = LruLinkedMap(initialCapacity, this)

    /**
     * Ensures the cache does not exceed the max size after changes.
     *
     * Evicts the least recently used entries until size fits and notifies the listener.
     * This method must be called from looper thread.
     */
    private fun trimToSize(newSize: Int) {
        if (linkedMap.count() > newSize) {
            if (isLoggable(LogLevel.D)) {
                debug("Trim to size: $newSize")
            }
            // The eldest entries come first, so removing the first `diff` entries keeps the most
            // recent ones. For example, 5 entries trimmed to 2 gives a `diff` of 3, and the three
            // oldest are evicted.
            var diff = linkedMap.count() - newSize
            val iterator = linkedMap.entries.iterator()
            while (iterator.hasNext() && diff > 0) {
                val (key, value) = iterator.next()
                if (isLoggable(LogLevel.V)) {
                    verbose("[EVICT_TRIM] $key=${formatApp(value.miniApp)}")
                }
                iterator.remove()
                dispatchEviction(value, "trim size")
                diff--
            }
        }
    }

    // Asserts that the calling thread is the cache's looper thread
    private fun checkInLooperThread(title: String) {
        checkCondition(Thread.currentThread() == looper.thread) {
            "$title is not running in looper thread"
        }
    }

    private fun formatApp(app: MiniApp): String {
        return "Mini-App(${app.appId}, ${app.routePath})"
    }

    /**
     * Notifies the eviction listener about an evicted item.
     *
     * Post the notification to the looper thread.
     *
     * @param cachedMiniApp the cache entry evicted
     * @param reason the reason for eviction
     */
    private fun dispatchEviction(cachedMiniApp: CachedMiniApp, reason: String) {
        // Posted even when already on the looper thread, so the listener runs after the current
        // loop or put has finished. That lets it call back into the cache without disturbing the
        // iterator in use.
        handler.post {
            evictListener.onEvicted(cachedMiniApp, reason)
        }
    }

    /**
     * Sets the max size to cache.
     *
     * Evicts the least recently used entries if the new max size is smaller
     * than the current cache size.
     *
     * @param newSize max size
     */
    fun setMaxSize(newSize: Int) {
        checkInLooperThread("setMaxSize")
        if (isLoggable(LogLevel.D)) {
            debug("Set max size: $newSize")
        }
        val oldSize = maxSize
        maxSize = newSize
        // Growing the limit leaves entries untouched. Only shrinking below the old value can force
        // evictions.
        if (oldSize > newSize) {
            trimToSize(newSize)
        }
    }

    /**
     * Adds a new entry to the cache if cache has enough capacity.
     *
     * Evictions trigger the eviction listener.
     *
     * @param key entry key
     * @param cachedMiniApp cache entry
     * @return true if entry was added
     */
    fun put(key: String, cachedMiniApp: CachedMiniApp): Boolean {
        checkInLooperThread("add")
        if (hasCapacity()) {
            linkedMap.put(key, cachedMiniApp)
            if (isLoggable(LogLevel.V)) {
                verbose("[ADD] $key=${formatApp(cachedMiniApp.miniApp)}")
            }
            return true
        }
        return false
    }

    /**
     * Returns true if the cache has capacity for new entries.
     */
    fun hasCapacity(): Boolean {
        // A `maxSize` of 0 or less refuses every put. Any positive size accepts the put and relies
        // on `removeEldestEntry` to stay within the limit.
        return maxSize > 0
    }

    /**
     * Manually evicts a specific entry from this cache and notifies the listener.
     *
     * @param cachedMiniApp entry to evict
     * @return true if entry was evicted
     */
    fun evict(cachedMiniApp: CachedMiniApp): Boolean {
        checkInLooperThread("evict")
        val iterator = linkedMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            // Matches by identity, so an equal but distinct entry is not evicted.
            if (value === cachedMiniApp) {
                if (isLoggable(LogLevel.V)) {
                    verbose("[EVICT] $key=${formatApp(cachedMiniApp.miniApp)}")
                }
                iterator.remove()
                dispatchEviction(cachedMiniApp, "evict")
                return true
            }
        }
        return false
    }

    /**
     * Evicts all entries from the cache and notifies the listener.
     *
     * This method must be invoked from the looper thread.
     */
    fun evictAll() {
        checkInLooperThread("evictAll")
        val iterator = linkedMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (isLoggable(LogLevel.V)) {
                verbose("[EVICT_ALL] $key=${formatApp(value.miniApp)}")
            }
            iterator.remove()
            dispatchEviction(value, "evict all")
        }
    }

    /**
     * Returns a pair containing the key and value of the first entry
     * that satisfies the given predicate.
     *
     * Returns a pair of key-value similar to [Map.Entry] if an entry matches, or `null` if no element
     * satisfies the predicate.
     * Caveat: Does not trigger new evictions.
     */
    fun findEntry(condition: (String, CachedMiniApp) -> Boolean): Pair<String, CachedMiniApp>? {
        checkInLooperThread("find")
        // Iterating does not count as access, so a match keeps its place in the LRU order.
        val iterator = linkedMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (condition(key, value)) {
                return key to value
            }
        }
        return null
    }

    /**
     * Calling `get` or `put` from `action` reorders the map during iteration and throws
     * ConcurrentModificationException.
     */
    fun forEachEntry(action: (String, CachedMiniApp) -> Unit) {
        checkInLooperThread("forEachItem")
        linkedMap.entries.forEach { (key, value) ->
            action(key, value)
        }
    }

    /**
     * Returns the entry associated with the given key, or `null` if the key is not present in the map.
     * Caveat: Does not trigger new evictions.
     */
    fun get(key: String): CachedMiniApp? {
        checkInLooperThread("get")
        // This read marks the entry as most recently used.
        return linkedMap[key]
    }

    /**
     * Removes the specified entry from the cache.
     *
     * Does not trigger eviction callback.
     *
     * @param cachedMiniApp entry to remove
     */
    fun remove(cachedMiniApp: CachedMiniApp): Boolean {
        checkInLooperThread("remove")
        val iterator = linkedMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (value === cachedMiniApp) {
                if (isLoggable(LogLevel.V)) {
                    verbose("[REMOVE] $key=${formatApp(cachedMiniApp.miniApp)}")
                }
                // Unlike `evict` and `removeIf`, this removal does not notify the listener.
                iterator.remove()
                return true
            }
        }
        return false
    }

    /**
     * Removes all entries that satisfy a given condition.
     */
    fun removeIf(condition: (CachedMiniApp) -> Boolean) {
        checkInLooperThread("removeIf")
        val iterator = linkedMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (condition(value)) {
                if (isLoggable(LogLevel.V)) {
                    verbose("[REMOVE] $key=${formatApp(value.miniApp)}")
                }
                iterator.remove()
                dispatchEviction(value, "remove by condition")
            }
        }
    }

    private class LruLinkedMap(
        initialCapacity: Int,
        private val cache: MiniAppLruCache
    ) : LinkedHashMap<String, CachedMiniApp>(initialCapacity, 0.75f, true) {

        /**
         * Called after each new insertion. It removes at most one entry, so going one over
         * `maxSize` evicts only the eldest. For example, with `maxSize` 2, a third put gives a
         * count of 3 > 2, and the first entry is dropped.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CachedMiniApp>?): Boolean {
            // Reads the cache's current `maxSize`, so limits set by `setMaxSize` apply to later
            // puts.
            val shouldRemove = count() > cache.maxSize
            if (shouldRemove) {
                // Dispatch eviction callback
                val cachedMiniApp = eldest?.value
                if (cachedMiniApp != null) {
                    if (cache.isLoggable(LogLevel.V)) {
                        cache.verbose("[EVICT] ${eldest.key}=${cache.formatApp(cachedMiniApp.miniApp)}")
                    }
                    cache.dispatchEviction(cachedMiniApp, "evict oldest")
                }
            }
            return shouldRemove
        }
    }
}
