/*
 * Runs the screen for creating or editing a light scene: it inflates its layout, subscribes to the
 * view model's flows, and builds a navigation graph whose first page depends on edit mode and, in
 * edit mode, on the scene type. Each flow is collected by a small nested collector that holds the
 * activity and reacts with toasts, the loading dialog, confirm dialogs, a network error dialog or
 * the trial bar. Both save-result collectors record the scene id, post refresh and edit events on
 * two event buses, notify the scene change, show a toast and finish. Only the create/edit path
 * also sends a mini-app event; only the other path sets RESULT_OK.
 */
package com.calverex.smart.light.scene.plug.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppEventBusService
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.api.bean.LightSceneVasUIBean
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneCreateVM
import com.calverex.smart.light.scene.plug.widget.LightTrialLayout
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import unnamed.ActivityLightSceneCreateBinding
import unnamed.EventUtils
import unnamed.LifecycleScopes
import unnamed.launchWhenActive
import unnamed.LightSceneEditEvent
import unnamed.LightSceneRecorder
import unnamed.LoadingUtils
import unnamed.NavControllerFinder
import unnamed.SceneRefreshModel
import unnamed.SceneToastUtils
import unnamed.ServiceManager
import unnamed.StatusBarUtils
import unnamed.ToastUtils

@AndroidEntryPoint
class LightSceneCreateActivity : LightSceneBaseActivity() {

    /**
     * Assigned first in onCreate; initView and the collectors read it, so it must be set before
     * either runs.
     */
    private lateinit var binding: ActivityLightSceneCreateBinding

    private val viewModel: LightSceneCreateVM by viewModels()

    /**
     * Resolved on first use, which happens only inside SaveSuccessCollector; the cast assumes the
     * lookup returns that service type.
     */
    private val eventBusService by lazy {
        ServiceManager.getInstance().findService(AbsMiniAppEventBusService::class.java.name) as AbsMiniAppEventBusService
    }

    /**
     * The order matters: binding is inflated before initView wires the trial bar, and the
     * collectors are started before the navigation graph is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLightSceneCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, com.calverex.smart.theme.R.color.status_bar_color)
        )
        initView()
        observeFlows()
        initData()
    }

    private fun observeFlows() {
        // Each flow gets its own coroutine because collect suspends until its flow ends, so
        // collecting them one after another in a single block would stop the later ones from ever
        // being collected.
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.messageFlow().collect(TitleCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.loadingFlow().collect(LoadingStateCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.netErrorFlow().collect(NetErrorCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.vasUiFlow().collect(VasUiCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.tipFlow().collect(ToastCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.editSuccessFlow().collect(SaveSuccessCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.confirmDialogFlow().collect(ConfirmDialogCollector(this@LightSceneCreateActivity))
        }
        LifecycleScopes.of(this).launchWhenActive {
            viewModel.saveSuccessFlow().collect(SaveResultCollector(this@LightSceneCreateActivity))
        }
    }

    private class TitleCollector(private val activity: LightSceneCreateActivity) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // Every message value, including null, is passed straight to a short toast.
            ToastUtils.showShort(activity, value)
        }
    }

    private class LoadingStateCollector(private val activity: LightSceneCreateActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True shows the loading dialog and false dismisses it, so the view model must emit
            // false to close the dialog.
            if (value) activity.showLoadingDialog() else activity.dismissLoadingDialog()
        }
    }

    private class NetErrorCollector(private val activity: LightSceneCreateActivity) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            L.i("LightSceneCreateActivity", "netError $value")
            // The error text is only logged; the user sees a generic dialog that can only close
            // the activity.
            activity.showExitDialog()
        }
    }

    private class VasUiCollector(private val activity: LightSceneCreateActivity) : FlowCollector<LightSceneVasUIBean?> {
        override suspend fun emit(value: LightSceneVasUIBean?) {
            // Null values are ignored; otherwise the trial bar is updated with true plus the
            // bean's expired and experience flags.
            value?.let {
                activity.binding.trialLayout.updateTrialStatus(true, it.isExpired, it.isExperience)
            }
        }
    }

    private class ToastCollector(private val activity: LightSceneCreateActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The emitted value is ignored; any emission shows the same fixed tip.
            SceneToastUtils.showTip(activity, R.string.light_scene_tip)
        }
    }

    private class SaveSuccessCollector(private val activity: LightSceneCreateActivity) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            activity.dismissLoadingDialog()
            // The id is parsed for the recorder only: "123" gives 123L, while null or "abc" gives
            // 0L. The raw string, unparsed, is still handed to the edit event.
            val sceneId = value?.toLongOrNull() ?: 0L
            LightSceneRecorder.recordSceneId(sceneId)
            ThingSdk.getEventBus().post(SceneRefreshModel())
            val lightSceneEditEvent = LightSceneEditEvent(true).apply { setSceneId(value) }
            ThingSmartSdk.getEventBus().post(lightSceneEditEvent)
            // Tell open mini apps that the light scene was saved
            activity.eventBusService.sendEvent("lightSceneEditSuccessEvent", JSONObject().apply {
                put("type", "lightSceneEditSuccessEvent")
            }.toString())
            EventUtils.notifySceneChanged()
            // The success text depends on the mode: the edit-success string in edit mode, the
            // create-success string otherwise.
            if (activity.viewModel.isEditMode()) {
                SceneToastUtils.showSuccess(activity, com.calverex.smart.scene.business.R.string.scene_edit_success)
            } else {
                SceneToastUtils.showSuccess(activity, R.string.light_scene_create_success)
            }
            // Finishing comes last so that every event and the toast are sent before the screen
            // closes.
            activity.finish()
        }
    }

    private class ConfirmDialogCollector(private val activity: LightSceneCreateActivity) : FlowCollector<Triple<Long, String, Boolean>> {
        override suspend fun emit(value: Triple<Long, String, Boolean>) {
            // The third element decides whether the dialog shows the content text or an empty
            // message.
            val (sceneId, sceneName, showMessage) = value
            if (showMessage) {
                activity.showSceneConfirmDialog(sceneId, sceneName)
            } else {
                activity.showSceneConfirmDialogNoMessage(sceneId, sceneName)
            }
        }
    }

    /**
     * Same bookkeeping as SaveSuccessCollector, but without the mini-app event and with a generic
     * save toast; RESULT_OK is set before finish so the caller gets it.
     */
    private class SaveResultCollector(private val activity: LightSceneCreateActivity) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            activity.dismissLoadingDialog()
            val sceneId = value?.toLongOrNull() ?: 0L
            LightSceneRecorder.recordSceneId(sceneId)
            ThingSdk.getEventBus().post(SceneRefreshModel())
            val lightSceneEditEvent = LightSceneEditEvent(true).apply { setSceneId(value) }
            ThingSmartSdk.getEventBus().post(lightSceneEditEvent)
            EventUtils.notifySceneChanged()
            SceneToastUtils.showSuccess(activity, com.calverex.smart.base.R.string.save_success)
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    private fun showSceneConfirmDialog(sceneId: Long, sceneName: String) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.light_scene_confirm_title),
            getString(R.string.light_scene_confirm_content),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                // Cancel does nothing; only confirm hands the id and name back to
                // viewModel.confirm.
                override fun onCancelClick() {}
                override fun onConfirmClick() {
                    viewModel.confirm(sceneId, sceneName)
                }
            }
        )
    }

    /**
     * Same dialog as showSceneConfirmDialog, but with an empty content string.
     */
    private fun showSceneConfirmDialogNoMessage(sceneId: Long, sceneName: String) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.light_scene_confirm_title),
            "",
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {}
                override fun onConfirmClick() {
                    viewModel.confirm(sceneId, sceneName)
                }
            }
        )
    }

    private fun dismissLoadingDialog() {
        LoadingUtils.dismiss()
    }

    override fun getPageName(): String = "LightSceneCreateActivity"

    private fun initData() {
        // The graph is inflated by hand so its start destination can be chosen before it is
        // attached.
        val navController = NavControllerFinder.findNavController(this, R.id.nav_host_fragment)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.light_scene_create_nav)
        // The first page depends on the mode and, in edit mode, on the scene type
        if (viewModel.isEditMode()) {
            // When the extra is missing it defaults to 3, so only an explicit sceneType of 4 opens
            // the device edit page; 3 or any other value opens the regular edit page.
            if (intent.getIntExtra("sceneType", 3) == 4) {
                graph.setStartDestination(R.id.light_scene_edit_device_fragment)
            } else {
                graph.setStartDestination(R.id.light_scene_edit_fragment)
            }
        } else {
            graph.setStartDestination(R.id.light_scene_create_fragment)
        }
        // Start arguments: step is 1, and totalStep is 4, or 3 when no extra step is needed.
        val bundle = Bundle().apply {
            putInt("step", 1)
            var maxStep = 4
            if (!viewModel.needsExtraStep()) {
                maxStep = 3
            }
            putInt("totalStep", maxStep)
            // putAll runs last, so intent extras with the keys "step" or "totalStep" replace the
            // values set above.
            putAll(intent.extras ?: Bundle())
        }
        // The bundle becomes the start destination's arguments, so the first fragment receives the
        // step values and every intent extra.
        navController.setGraph(graph, bundle)
    }

    private fun initView() {
        binding.trialLayout.setOnTrialClickListener(object : LightTrialLayout.OnTrialClickListener {
            override fun onTrialClick() {
                // The trial bar is hidden right away, without waiting for the trial request to
                // finish.
                viewModel.startTrial()
                binding.trialLayout.setVisibility(View.GONE)
            }

            override fun onBackClick() {
                // Back on the trial bar is handled like the system back action.
                onBackPressed()
            }
        })
    }

    private fun showExitDialog() {
        // Non-cancelable, so back presses and outside taps do not close it; the single confirm
        // button finishes the activity.
        ThingCommonDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(com.calverex.smart.base.R.string.network_error))
            .setConfirmButton(
                getString(R.string.light_scene_confirm),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(
                        dialog: IThingCommonDialog,
                        which: Int
                    ) {
                        finish()
                    }
                }
            ).show()
    }

    private fun showLoadingDialog() {
        LoadingUtils.show(this)
    }

    companion object
}
