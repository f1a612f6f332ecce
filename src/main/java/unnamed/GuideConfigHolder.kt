package unnamed

import com.calverex.smart.splash.bean.GuideConfig

/** The guide's configuration: no line of the tree names where it is kept, so the guide is empty. */
object GuideConfigHolder {
    @JvmStatic
    fun getConfig(): GuideConfig = GuideConfig()
}
