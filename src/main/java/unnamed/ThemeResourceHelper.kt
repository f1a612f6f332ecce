package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawables a theme may give by name: the app's drawable of that name, or null when it has none. */
object ThemeResourceHelper {
    val provider: Provider = Provider()

    class Provider {
        fun loadDrawable(context: Context, name: String): Drawable? {
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            return if (id == 0) null else ContextCompat.getDrawable(context, id)
        }
    }
}
