/*
 * Drives a service-area change from confirmation through to relaunch. switchServiceArea looks up
 * the names of both servers through ServiceAreaSwitcher one after the other, then asks the view to
 * confirm. showSwitchLoading runs a main-thread task that steps a loading dialog up to 99 and then
 * starts the switch through the model. Messages reaching handleMessage are dispatched by code;
 * code 20 resolves the new region's name and calls showSwitchFinish. The ticking task and
 * showSwitchFinish share progress and loadingDialog, and onSwitchComplete saves the region for the
 * current user before requesting a relaunch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.edit
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.personal.change.service.area.bean.LoadingDialogUIBean
import com.calverex.smart.personal.change.service.area.bean.UserLoginMultiTerminalResult
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult
import com.calverex.smart.personal.change.service.area.model.ISwitchServiceAreaModel
import com.calverex.smart.personal.change.service.area.presenter.ISwitchServiceAreaPresenter
import com.calverex.smart.personal.change.service.area.view.ISwitchServiceAreaView

class ServiceAreaPresenter(context: Activity, private val view: ISwitchServiceAreaView) :
    BasePresenter(context), ISwitchServiceAreaPresenter {

    companion object {
        private const val TAG = "SwitchServiceAreaPresenter"
    }

    /**
     * Handler for the progress task only, cleared in onDestroy; the model is given mHandler
     * instead.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val model: ISwitchServiceAreaModel = SwitchServiceAreaModel(context, mHandler)
    /**
     * Ranges from 0 to 99 while the task ticks and is reset to 0 when loading starts and after
     * finishing.
     */
    private var progress = 0
    private var activity: Activity = context
    /**
     * Created by showSwitchLoading; showSwitchFinish dereferences it with !!, so it expects
     * showSwitchLoading to have run first.
     */
    var loadingDialog: LoadingDialogUIBean? = null
        private set

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending progress tick, so the task stops once the presenter is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun switchServiceArea(currentServer: String, targetServer: String) {
        // The labels start as the raw server codes and are replaced only by non-null names, so a
        // null lookup result shows the code.
        var fromLabel = currentServer
        var toLabel = targetServer

        // Resolve the display names of the current and the target server, then ask for confirmation.
        ServiceAreaSwitcher.switchArea(currentServer, object : ISwitchServiceResultListener<String> {
            // A failed lookup of the current name ends the flow without showing a confirmation.
            override fun onFailure(code: String?, message: String?) {
            }

            override fun onSuccess(result: String?) {
                if (result != null) {
                    fromLabel = result
                }
                // The target lookup starts only after the current one succeeds, so both labels are
                // final when showSwitchConfirm runs.
                ServiceAreaSwitcher.switchArea(targetServer, object : ISwitchServiceResultListener<String> {
                    override fun onFailure(code: String?, message: String?) {
                    }

                    override fun onSuccess(result: String?) {
                        if (result != null) {
                            toLabel = result
                        }
                        view.showSwitchConfirm(fromLabel, toLabel)
                    }
                })
            }
        })
    }

    override fun refreshServiceArea() {
        model.refreshServiceArea()
    }

    override fun handleMessage(msg: Message): Boolean {
        // The cast to Result comes before the code check, so every message handled here must carry
        // a Result.
        val serverData = msg.obj as Result
        when (msg.what) {
            16 -> {
                val currentArea = serverData.obj as UserMultiRegionIndexResult
                // A null region list shows nothing.
                currentArea.regionIndexList?.let { view.showServiceAreas(it) }
            }

            17 -> {
                val networkError = msg.obj as Result
                ToastUtils2.showShort(activity, networkError.error)
            }

            18 -> {
                val terminalResult = serverData.obj as UserLoginMultiTerminalResult
                val terminalList = terminalResult.terminalLoginList
                val terminalCount = terminalList.size
                // For example, three logged-in terminals call showAreaCount(3), while one or none
                // just hides loading.
                if (terminalCount > 1) {
                    view.showAreaCount(terminalCount)
                } else {
                    view.hideLoading()
                }
            }

            19 -> {
                val networkError = msg.obj as Result
                ToastUtils2.showShort(activity, networkError.error)
            }

            20 -> {
                val switchResult = serverData.obj as User
                // regionCode is the fallback name when the lookup fails or returns null.
                var regionName = switchResult.domain.regionCode
                val serverCode = switchResult.domain.regionCode
                ServiceAreaSwitcher.switchArea(
                    serverCode,
                    object : ISwitchServiceResultListener<String> {
                        override fun onFailure(
                            errorCode: String?,
                            errorMessage: String?
                        ) {
                            showSwitchFinish(regionName)
                        }

                        override fun onSuccess(areaName: String?) {
                            if (areaName != null) {
                                regionName = areaName
                            }
                            showSwitchFinish(regionName)
                        }
                    })
            }

            21 -> {
                val fail = msg.obj as Result
                view.showLoading()
                ToastUtils2.showShort(activity, fail.error)
            }
        }
        // Every message is passed on to the base class after the branch runs.
        return super.handleMessage(msg)
    }

    override fun showSwitchLoading(
        context: Activity,
        currentServerName: String,
        targetServerName: String,
        targetServer: String
    ) {
        // The dialog starts at 0 with both names; the same bean is updated and shown again on each
        // tick.
        loadingDialog = LoadingDialogUIBean(0, currentServerName, targetServerName)
        progress = 0

        // Advances the progress by one every 60 ms; at 99 the actual switch is started.
        val task: Runnable = object : Runnable {
            override fun run() {
                // Stops ticking once the activity is finishing or destroyed, so no dialog is shown
                // on a dead window.
                if (context.isFinishing || context.isDestroyed) {
                    handler.removeCallbacks(this)
                    return
                }

                // 99 ticks at 60 ms take about 5.9 s before the switch starts; the value 100 is
                // set only by showSwitchFinish.
                if (progress < 99) {
                    progress++
                    loadingDialog?.process = progress
                    L.i(
                        TAG,
                        "switchServiceArea showLoadingDialog,context:" + context
                    )
                    context.runOnUiThread {
                        DialogHelper.showLoadingDialog(
                            context,
                            loadingDialog!!
                        )
                    }
                    handler.postDelayed(this, 60L)
                } else {
                    handler.removeCallbacks(this)
                    // The model's switch starts once, when progress has reached 99, and no further
                    // tick is posted.
                    model.switchServiceArea(targetServer)
                }
            }
        }

        // The first tick runs on the next pass of the main loop.
        handler.post(task)
    }

    override fun stopSwitch() {
        model.stopSwitch()
    }

    private fun showSwitchFinish(regionName: String) {
        // Marks the dialog complete and shows it again before the view receives the region name.
        loadingDialog?.process = 100
        L.i(
            TAG,
            "showSwitchFinish showLoadingDialog,context:" + activity
        )
        DialogHelper.showLoadingDialog(activity, loadingDialog!!)
        view.showLoading()
        progress = 0
        view.showCurrentArea(regionName)
    }

    override fun onSwitchComplete(context: Activity) {
        // The region is saved before the relaunch is requested and the switching flag cleared.
        saveLastRegion()
        PadDeviceChecker.relaunch(true, 500L)
        SwitchServiceAreaManager.setSwitching(false)
    }

    private fun saveLastRegion() {
        val context: Context = activity

        val prefs: SharedPreferences =
            context.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)

        // Both values come from the current login model; a null username gives keys such as
        // "null_lastRegion".
        val username = LoginUserProvider.getUserModel()?.user?.username
        val regionCode = LoginUserProvider.getUserModel()?.user?.domain?.regionCode

        // Stores the last region per user and sets that user's needShowTip flag to false.
        prefs.edit {
            putString("${username}_lastRegion", regionCode)
            putBoolean("${username}_needShowTip", false)
            apply()
        }
    }
}
