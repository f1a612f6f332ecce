/*
 * Process-wide registry of React Native bridge modules grouped per PluginClient and keyed by its
 * hashCode. The instance registers itself with AppStatusObserver when created, so a container's
 * onDestroy tears down that container's modules. Modules are registered once per name and context,
 * and lookups go through hasContext and hasModule. Destroying a context calls each module's
 * teardown hooks before dropping its map.
 */
package unnamed

import android.util.LruCache
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.LifecycleEventListener
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.OnMiniAppLifecycleListener
import java.util.concurrent.ConcurrentHashMap

class RnModuleManager private constructor(
) : OnMiniAppLifecycleListener {
    companion object {
        private const val TAG = "RNModuleManager"

        /**
         * One shared instance, created through the nested holder object.
         */
        val instance: RnModuleManager = SingletonHolder.instance
    }
    private object SingletonHolder {
        val instance = RnModuleManager()
    }

    /**
     * Holds modules per context, keyed by the context's hashCode. The cache is not bounded, so a
     * live context is never evicted; entries are removed only by destroyContext.
     */
    private val modulesByContext = LruCache<Int, ConcurrentHashMap<String, BaseJavaModule>>(Int.MAX_VALUE)

    init {
        AppStatusObserver.getInstance().register(this)
    }

    /**
     * A null context is logged and ignored.
     */
    override fun onDestroy(ctx: PluginClient?) {
        if (ctx == null){
            DeviceManagementLogger.debug(TAG,"Try to invoke onDestroy but ctx is null ")
            return
        }

        // 容器销毁时 回收module
        destroyContext(ctx)
    }

    /**
     *注册模块
     */
    fun registerModule(context: PluginClient, module: BaseJavaModule): Boolean {
        // Contexts are identified by hashCode only, so two contexts with equal hash codes share
        // one module map.
        val hashCode = context.hashCode()

        if (!hasContext(context)) {
            modulesByContext.put(hashCode, ConcurrentHashMap())
        }

        val modules: ConcurrentHashMap<String, BaseJavaModule> = modulesByContext[hashCode]!!
        val moduleName = module.name

        // A duplicate name keeps the first module: registering "Foo" twice returns true, then
        // false.
        if (modules.containsKey(moduleName)) return false

        return modules.put(moduleName, module) == null
    }

    fun getModule(ctx: PluginClient, name: String): BaseJavaModule? {
        val hash = ctx.hashCode()
        if (!hasModule(ctx, name))
            return null
        return modulesByContext[hash]?.get(name)
    }

    fun hasModule(ctx: PluginClient, moduleName: String): Boolean {
        val hash = ctx.hashCode()
        var res = false
        if (hasContext(ctx))
            res = (modulesByContext[hash]?.containsKey(moduleName)?:false)

        return res
    }

    fun hasContext(context: PluginClient): Boolean {
        val hashValue = context.hashCode()

        return modulesByContext[hashValue] != null
    }

    /**
     * A context with no entry removes nothing, and the call is harmless.
     */
    fun destroyContext(ctx: PluginClient) {
        val hashCode = ctx.hashCode()

        // 销毁模块.
        val modules = modulesByContext[hashCode]

        if (modules != null) {
            for (entry in modules.entries) {
                entry.value.onCatalystInstanceDestroy()

                // Modules that also listen to lifecycle events get onHostDestroy after
                // onCatalystInstanceDestroy.
                if (entry.value is LifecycleEventListener)
                    (entry.value as LifecycleEventListener).onHostDestroy()
            }
        }

        modules?.clear()

        modulesByContext.remove(hashCode)
    }
}
