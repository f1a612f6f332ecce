package unnamed

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.dpcore.backendng.bean.UIComponent

/**
 * The components the back end lists for a page (which cards it has and which the user hid),
 * as last kept on this phone under the scope's key.
 */
object ComponentRepository {

    /** An empty list when none is kept or the kept text does not parse. */
    @JvmStatic
    fun load(context: Context, scope: ComponentScope): ArrayList<UIComponent> {
        val json = ThingSecurityPreferenceGlobalUtil.getString(scope.key)
        if (json.isNullOrEmpty()) return ArrayList()
        return try {
            ArrayList(JSON.parseArray(json, UIComponent::class.java) ?: emptyList())
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
