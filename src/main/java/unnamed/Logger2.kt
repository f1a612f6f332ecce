package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The device list views' log and the activity behind a view's context. */
object Logger2 {
    fun logInfo(message: String) = unnamed.logInfo(message)

    fun findActivity(context: Context?): Activity? = context?.findActivity()
}

/** The coroutine scope of the owner's lifecycle. */
fun LifecycleOwner.scope(): CoroutineScope = lifecycleScope
