package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.example.smarthome.R

/** The title bar's save icon (the emergency contact order page's right image). */
object ToolbarIcons {
    fun resolveIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.security_toolbar_save)
}
