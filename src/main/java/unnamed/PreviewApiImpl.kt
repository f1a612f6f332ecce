package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.iot.preview.R
import com.calverex.smart.iot.preview.api.HomePreviewApi
import com.calverex.smart.iot.preview.api.IHomePreviewContract
import com.calverex.smart.iot.preview.api.PreviewViewContainer

/**
 * The IoT preview mode's API and presenter. Phase 1 (prepare) asks for the app's relaunch, which
 * the start-up's IoTPreviewPipeline turns into the preview; then the preview view is the page's
 * exit button, and leaving takes effect on the next relaunch too.
 */
class PreviewApiImpl(
    context: Context,
    viewContainer: PreviewViewContainer?,
) : HomePreviewApi, IHomePreviewContract.IPresenter {

    private val view: IHomePreviewContract.IView =
        HomePreviewView(context, viewContainer).also { it.setPresenter(this) }

    override fun prepare() {
        ThingSecurityPreferenceGlobalUtil.set("needRestartTipFlag", true)
        view.showRestartPrompt()
    }

    override fun createPreviewView(context: Context): View =
        ImageView(context).apply {
            setImageResource(R.drawable.thing_iot_preview_exit)
            setOnClickListener { view.showRestartConfirm() }
        }

    override fun canShowGuide(): Boolean =
        ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode")

    override fun restartScan(activity: Activity?) {
        ThingSecurityPreferenceGlobalUtil.set("userExitPreviewFlag", true)
        view.removePreviewView()
        view.showRestartPrompt()
        activity?.finish()
    }
}
