/*
 * Acts as a launch check step for preview mini apps. When the builder carries an experience code,
 * the step requests the mini app's info from a remote client and pauses the chain. Without a code
 * it lets the chain move straight on. The response listener receives this step so that it can
 * resume the chain later.
 */
package unnamed

import android.annotation.SuppressLint
import android.text.TextUtils
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * @see [BackTracker.check]
 */
class PreviewCheckStep : BackTracker() {

    @SuppressLint("all")
    private fun requestPreview(builder: Builder, callback: IGZLResultCallback<GZLCheckResult<*>>?) {
        val remoteClient = LangRemoteClient()
        Logger.info(
            "TAB-PRE",
            "requestPreviewMiniAppInfo specificMiniAppVersion=${builder.specificMiniAppVersion}," +
                "experienceCode=${builder.experienceCode}"
        )
        // The listener gets the callback, the builder and this step. On success it stores the
        // result and advances the chain through next.
        remoteClient.requestMiniAppInfo(
            builder.miniAppId(),
            builder.channelId(),
            builder.appKey,
            builder.productKey(),
            builder.specificMiniAppVersion,
            builder.experienceCode,
            PreviewResponseListener(callback, builder, this)
        )
    }

    override fun check(builder: Builder, callback: IGZLResultCallback<GZLCheckResult<*>>?): CheckState {
        // TextUtils.isEmpty treats null and "" the same, so both skip the request.
        return if (!TextUtils.isEmpty(builder.experienceCode)) {
            requestPreview(builder, callback)
            // WAITING tells the chain that the result will come later, through the listener.
            CheckState.WAITING
        } else {
            CheckState.TO_NEXT
        }
    }
}
