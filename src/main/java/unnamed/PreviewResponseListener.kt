/*
 * Handles the remote reply for a preview mini app request. A failure reports an unsuccessful check
 * result to the callback and then records it: as a launch error when the builder has no widget id,
 * or as a widget failure otherwise. A success fills in a missing channel id, stores the info on
 * the builder and resumes the next check step.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

class PreviewResponseListener(
    private val callback: IGZLResultCallback<GZLCheckResult<*>>?,
    val builder: BackTracker.Builder,
    private val checkStep: PreviewCheckStep
) : OnResponseListener<MiniAppInfo> {
    override fun onFailure(bizResponse: BusinessResponseWrapper?, bizResult: MiniAppInfo?, apiName: String?) {
        Logger.info("launch step", "requestPreviewMiniAppInfo.onFailure，errorCode: ${bizResponse?.errorCode}, errorMsg: ${bizResponse?.errorMsg}")
        // The callback may be null; the result is then not delivered, but tracking still runs.
        callback?.onResult(GZLCheckResult<Any>(false, bizResponse?.errorCode, bizResponse?.errorMsg))
        // A null widget and an empty widget id both count as a plain mini app launch.
        if (builder.widget?.widgetId.isNullOrEmpty()) {
            ExitTracker.onLaunchError(builder.miniAppId(), bizResponse?.errorMsg)
        } else {
            // The widget tracker is given a MiniAppInfo that holds only the mini app id.
            val miniAppInfo = MiniAppInfo()
            miniAppInfo.miniProgramId = builder.miniAppId()
            MiniAppTracker.trackWidgetFailure(builder.widget?.widgetId, miniAppInfo, bizResponse?.errorMsg)
        }
    }

    override fun onSuccess(bizResponse: BusinessResponseWrapper?, bizResult: MiniAppInfo?, apiName: String?) {
        Logger.info("launch step", "requestPreviewMiniAppInfo.onSuccess")
        // An empty or null channel id from the server is replaced with the builder's own channel
        // id. Nothing is set when bizResult is null.
        if (bizResult?.channelId.isNullOrEmpty()) {
            bizResult?.channelId = builder.channelId()
        }
        builder.setMiniAppInfo(bizResult)
        // The callback is handed on to the next step instead of being called here.
        checkStep.next(builder, callback)
    }
}
