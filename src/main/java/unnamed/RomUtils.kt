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

    private fun maker(): String = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)

    @JvmStatic
    fun isVivoSystem(): Boolean = maker() == "vivo"

    @JvmStatic
    fun isOppoSystem(): Boolean = maker() == "oppo"

    @JvmStatic
    fun isHuawei(): Boolean = maker() == "huawei"

    @JvmStatic
    fun isHonorRom(): Boolean = maker() == "honor"

    @JvmStatic
    fun isHonorBrand(): Boolean = (Build.BRAND ?: "").lowercase(Locale.ROOT) == "honor"

    /** An Honor phone carries Honor's own push service. */
    @JvmStatic
    fun isHonorPush(): Boolean = isHonorRom()

    /** The makers' channels this app turns off, or serves otherwise: none. */
    @JvmStatic
    fun isVivoSystemDisabled(): Boolean = false

    @JvmStatic
    fun isOppoSystemDisabled(): Boolean = false

    @JvmStatic
    fun isXiaomiDisabled(): Boolean = false

    @JvmStatic
    fun isHonorSupported(): Boolean = false
}
