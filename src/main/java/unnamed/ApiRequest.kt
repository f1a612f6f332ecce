package unnamed

import com.calverex.smart.android.network.Business

/** The requests a page sends; cancel() drops those still running when the page closes. */
class ApiRequest : Business() {
    fun cancel() {
        cancelAll()
    }
}
