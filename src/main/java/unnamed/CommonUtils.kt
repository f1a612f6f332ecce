package unnamed

/** The device list's log and string helpers. */
object CommonUtils {

    @JvmStatic
    fun log(message: String) = LogUtil.logInfo(message)

    @JvmStatic
    fun getString(resId: Int): String = AppContextUtil.getContext().getString(resId)
}
