package unnamed

import com.calverex.smart.jsbridge.data.WhiteListData

/** The latest list of web domains the app's web pages may open. */
object WhiteListManager {
    @Volatile
    var whiteList: WhiteListData? = null
        private set

    @JvmStatic
    fun update(data: WhiteListData?) {
        if (data != null) whiteList = data
    }

    @JvmStatic
    fun updateWhiteList(data: WhiteListData?) = update(data)
}
