package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common_card_api.activation.IActivationTipCallback
import com.calverex.smart.common_card_api.activation.IActivationViewModel
import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean

/**
 * The activation tip card's view model (compile-only: no page template names the card). Each request asks the cloud
 * for the card's entries and hands them, with the page that asked, to the card: shown when there are any. A refused
 * request is an empty answer. The API name is ours (the tree names none); the stand-in cloud does not answer it.
 */
class ActivationViewModel(private val callback: IActivationTipCallback, private val lifecycleOwner: LifecycleOwner) :
    IActivationViewModel {
    private val business = Business()

    override fun requestData(from: ActivationSource) {
        val params = ApiParams(API_ACTIVATION_TIPS, "1.0")
        params.setSessionRequire(true)
        business.asyncArrayList(params, String::class.java, object : Business.ResultListener<ArrayList<String>> {
            override fun onFailure(response: BusinessResponse?, data: ArrayList<String>?, api: String?) {
                callback.onResult(ActivationDataBean(emptyList(), from), false)
            }

            override fun onSuccess(response: BusinessResponse?, data: ArrayList<String>?, api: String?) {
                val entries = data.orEmpty()
                callback.onResult(ActivationDataBean(entries, from), entries.isNotEmpty())
            }
        })
    }

    override fun onDestroy() {
        business.onDestroy()
    }

    private companion object {
        const val API_ACTIVATION_TIPS = "thing.m.activation.tip.list"
    }
}
