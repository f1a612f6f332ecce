package unnamed

import android.content.Context
import com.calverex.smart.android.base.mmkv.manager.MMKVManager
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IMMKVManagerWrapper

/** The mini app's key-value store of the given name, on the SDK's MMKV store (false for a key never put). */
class MMKVManagerWrapper(context: Context, name: String) : IMMKVManagerWrapper {
    private val manager = MMKVManager(context, name)

    override fun getBoolean(key: String): Boolean = manager.getBoolean(key, false)

    override fun putBoolean(key: String, value: Boolean) {
        manager.putBoolean(key, value)
    }
}
