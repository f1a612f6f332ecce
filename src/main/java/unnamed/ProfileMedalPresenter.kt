package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

/**
 * The profile header's medals: [load] asks the cloud for the user's medal info and hands it to the presenter's
 * handler as message 36 (37 on a failure). The API name, thing.m.user.medal.info, is ours: no line of the tree
 * names one.
 */
class ProfileMedalPresenter(context: Context, handler: Handler) : BaseModel(context, handler) {

    private val business = Business()

    fun load() {
        business.asyncRequest(
            ThingApiParams("thing.m.user.medal.info", "1.0"),
            MedalInfoBean::class.java,
            object : Business.ResultListener<MedalInfoBean> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: MedalInfoBean?, apiName: String?) {
                    resultError(37, bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: MedalInfoBean?, apiName: String?) {
                    resultSuccess(36, bizResult)
                }
            },
        )
    }

    override fun onDestroy() {
        business.cancelAll()
    }
}
