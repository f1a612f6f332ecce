package unnamed

import android.content.Context
import com.calverex.security.base.adapter.entity.MultiItemEntity

/** The message centre's lookups: a registered service by its abstract class, and the list adapter. */
object ServiceFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(cls: Class<T>): T = ServiceLocator.getServiceManager().findService(cls.name) as T

    @JvmStatic
    fun <T> findService(cls: Class<T>): T = getService(cls)

    @JvmStatic
    fun createAdapter(context: Context, showFavorite: Boolean, data: List<MultiItemEntity>): MsgCenterAdapter =
        MsgCenterAdapter(context, showFavorite, data)
}
