/*
 * Looks up a drawable by resource name in the app's own package and, when found, hands it to
 * TabIconFactory as both the normal and the selected resource id. Only five fixed names are
 * recognised; any other name, or a name with no matching drawable, is logged and yields null.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

object DrawableResolver {
    /**
     * Resolves a custom drawable by its resource name.
     * @param context Context
     * @param name Drawable name
     * @return the drawable, or null when no resource is found
     */
    fun getDrawable(context: Context, name: String): Drawable? {
        // Both lookups map each recognised name to the drawable of that same name, so resIdNormal
        // and resIdSelected end up equal; unrecognised names map to 0.
        val resIdNormal = when (name) {
            "thing_security_empty_ipc" -> getResId(
                context,
                "drawable",
                "thing_security_empty_ipc"
            )

            "thing_security_empty_location" -> getResId(
                context,
                "drawable",
                "thing_security_empty_location"
            )

            "thing_security_empty_device" -> getResId(
                context,
                "drawable",
                "thing_security_empty_device"
            )

            "thing_security_empty_message" -> getResId(
                context,
                "drawable",
                "thing_security_empty_message"
            )

            "thing_security_empty_favorite_device" -> getResId(
                context,
                "drawable",
                "thing_security_empty_favorite_device"
            )

            else -> 0
        }
        val resIdSelected = when (name) {
            "thing_security_empty_ipc" -> getResId(
                context,
                "drawable",
                "thing_security_empty_ipc"
            )

            "thing_security_empty_location" -> getResId(
                context,
                "drawable",
                "thing_security_empty_location"
            )

            "thing_security_empty_device" -> getResId(
                context,
                "drawable",
                "thing_security_empty_device"
            )

            "thing_security_empty_message" -> getResId(
                context,
                "drawable",
                "thing_security_empty_message"
            )

            "thing_security_empty_favorite_device" -> getResId(
                context,
                "drawable",
                "thing_security_empty_favorite_device"
            )

            else -> 0
        }
        // An id of 0 means not found, either from getIdentifier or from an unrecognised name, so
        // both ids must be nonzero before the icon is built.
        val hasResource = resIdNormal != 0 && resIdSelected != 0
        return if (hasResource) {
            TabIconFactory.create(context, resIdNormal, resIdSelected)
        } else {
            LogUtil.i("TabConfig", "no custom drawable found: $name")
            null
        }
    }

    /**
     * Resolves a resource id by name and type in the context's own package; getIdentifier returns
     * 0 when nothing matches, and any exception is logged and also mapped to 0, so callers only
     * need to test for 0.
     */
    fun getResId(
        context: Context,
        defType: String,
        name: String
    ): Int {
        return try {
            context.resources.getIdentifier(
                name, defType,
                context.packageName
            )
        } catch (ignore: Exception) {
            LogUtil.e("HomeArmedBgConfig", "getResId error", ignore)
            0
        }
    }
}
