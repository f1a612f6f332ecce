/*
 * Persists a single performance-debug flag in an MMKV store and exposes one process-wide instance.
 * That instance is created with double-checked locking. Reads fall back to false when the store
 * wrapper is null.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IMMKVManagerWrapper

class PerformanceDataStore {
    private var mmkvManager: IMMKVManagerWrapper? = MMKVManagerWrapper(ServiceLocator.getApplication(), mmkvName)

    var isPerformanceDebugOn: Boolean
        get() = mmkvManager?.getBoolean("mini_app_performance_debug_on_") ?: false
        set(debugOn) {
            this.mmkvManager?.putBoolean("mini_app_performance_debug_on_", debugOn)
        }


    companion object {
        private var instance: PerformanceDataStore? = null

        /**
         * Declared before defaultInstance, so it is already set when that field constructs the
         * first instance during companion initialization.
         */
        private val mmkvName: String = "performance_data_mmkv"

        /**
         * Built while the companion initializes, so the first use of the companion creates the
         * store; the !! relies on getOrCreateInstance having just assigned instance.
         */
        val defaultInstance: PerformanceDataStore = getOrCreateInstance()!!

        fun getOrCreateInstance(): PerformanceDataStore? {
            if (instance == null) {
                synchronized(PerformanceDataStore::class.java) {
                    if (instance == null) {
                        instance = PerformanceDataStore()
                    }
                }
            }
            return instance
        }
    }
}
