/*
 * Keeps the AI pull hint and floating entry settings for one process-wide store. Each feature has
 * a shown flag in the app store and a last-shown time in the mini-app store, and it counts as due
 * once more than three days have passed since that time. The floating entry's saved position is
 * also kept in the mini-app store. Both stores are null until init runs, so until then every read
 * returns its default and every write is dropped.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.base.mmkv.manager.MMKVManager

class AiConfigStore {
    /**
     * Null until init; read and write calls use it through a safe call, so with null they do
     * nothing.
     */
    private var miniAppStore: MMKVManager? = null
    private var appStore: MMKVManager? = null

    companion object {
        private var cachedInstance: AiConfigStore? = null

        /**
         * Created when the companion is first used, so sharedInstance and getInstance always
         * return this same object.
         */
        private val instance: AiConfigStore = getOrCreateInstance()!!

        @JvmStatic
        val sharedInstance: AiConfigStore
            get() = instance

        /** The shared store, under the name the pull floor (LoftView) calls. */
        @JvmStatic
        fun getInstance(): AiConfigStore = instance

        fun getOrCreateInstance(): AiConfigStore? {
            if (cachedInstance == null) {
                synchronized(AiConfigStore::class.java) {
                    if (cachedInstance == null) {
                        cachedInstance = AiConfigStore()
                    }
                }
            }
            return cachedInstance
        }
    }

    /**
     * Must run before the setters take effect; calling it again replaces both managers.
     */
    fun init(context: Context) {
        appStore = MMKVManager(context, "app_global_base_key")
        miniAppStore = MMKVManager(context, "miniapp_global_base_key")
    }

    fun isPullHintShown(): Boolean {
        return appStore?.getBoolean("key_ai_pull_hint_show", true) ?: true
    }

    /**
     * The cutoff is 3 × 86,400,000 = 259,200,000 ms. With no stored time, lastTime is 0, so the
     * hint is due at once.
     */
    fun isPullHintDue(): Boolean {
        val lastTime = miniAppStore?.getLong("key_ai_pull_in_week", 0L) ?: 0L
        return System.currentTimeMillis() - lastTime > 3L * 24 * 60 * 60 * 1000
    }

    fun recordPullHintTime() {
        miniAppStore?.putLong("key_ai_pull_in_week", System.currentTimeMillis())
    }

    fun setPullHintShown(isShow: Boolean) {
        appStore?.putBoolean("key_ai_pull_hint_show", isShow)
    }

    fun isFloatingShown(): Boolean {
        return appStore?.getBoolean("key_ai_floating_show", true) ?: true
    }

    fun isFloatingDue(): Boolean {
        val lastTime = miniAppStore?.getLong("key_ai_floating_week", 0L) ?: 0L
        // 3 days
        return System.currentTimeMillis() - lastTime >  3L * 24 * 60 * 60 * 1000
    }

    fun recordFloatingTime() {
        miniAppStore?.putLong("key_ai_floating_week", System.currentTimeMillis())
    }

    fun setFloatingShown(isShow: Boolean) {
        appStore?.putBoolean("key_ai_floating_show", isShow)
    }

    /**
     * Returns (0f, 0f) when nothing has been saved or init has not run.
     */
    fun getFloatingPosition(): Pair<Float, Float> {
        val x = miniAppStore?.getFloat("key_ai_floating_x", 0.0f) ?: 0.0f
        val y = miniAppStore?.getFloat("key_ai_floating_y", 0.0f) ?: 0.0f
        return Pair(x, y)
    }

    fun saveFloatingPosition(x: Float, y: Float) {
        miniAppStore?.putFloat("key_ai_floating_x", x)
        miniAppStore?.putFloat("key_ai_floating_y", y)
    }

    /**
     * Only the mini-app store is cleared, so the times and position are reset but both shown flags
     * are kept.
     */
    fun clearAll() {
        miniAppStore?.clear()
    }
}
