package unnamed

import android.app.Application
import com.calverex.smart.sdk.ThingSdk

/** The application the SDK was started with. */
object AppContextHolder {
    @JvmStatic
    fun getApplication(): Application = ThingSdk.getApplication()
}
