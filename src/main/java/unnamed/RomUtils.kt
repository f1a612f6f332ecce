package unnamed

import android.os.Build
import java.util.Locale

/** The phone's system build (ROM), told by its maker: prefix "xiaomi", "huawei", ... */
object RomUtils {
    class Rom(private val prefix: String) {
        fun getPrefix(): String = prefix
    }

    @JvmStatic
    fun getRom(): Rom = Rom((Build.MANUFACTURER ?: "").lowercase(Locale.ROOT))
}
