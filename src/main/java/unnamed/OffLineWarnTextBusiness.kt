/*
 * Sends an asynchronous request to API "thing.m.client.conf.get", version 1.0, that needs a
 * logged-in session. The response is parsed into OffLineWarnText and handed to the caller's
 * listener.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.device.offlinereminder.usecase.api.mode.bean.OffLineWarnText

import javax.inject.Inject

class OffLineWarnTextBusiness @Inject constructor() : Business() {
    fun requestOffLineWarnText(listener: Business.ResultListener<OffLineWarnText>) {
        val p: ThingApiParams = ApiParams("thing.m.client.conf.get", "1.0")
        p.setSessionRequire(true)

        asyncRequest(p, OffLineWarnText::class.java, listener)
    }
}
