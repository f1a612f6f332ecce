package unnamed

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.api.IPersonalCenterCore

/**
 * The personal centre's settings: refresh asks the cloud for the user's time zone setting and keeps
 * it where the centre's start task keeps it (PersonalCenterPipeLine: preference "timezone");
 * onDestroy cancels the request.
 */
class PersonalCenterHelper(private val context: Context, private val handler: SafeHandler?) {

    private val core: IPersonalCenterCore = BusinessRequests.getPersonalCenterCore()

    fun refresh() {
        core.getTimezoneSetting(object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                if (bizResult != null) {
                    PreferencesUtil.set("timezone", bizResult)
                }
            }
        })
    }

    fun onDestroy() {
        core.onDestroy()
    }
}
