/*
 * Startup pipeline step that settles the preview mode's persisted state on the main process, then
 * wires the homepage to run the preview-prepare block. It first turns a pending restart tip into
 * the relaunched state. It then either exits preview on a user exit or an expiry, clearing the
 * flag or timestamp that caused it, or enables dynamic drawable and bool resources while an
 * unexpired expiry exists. Finally it fires the init scenario and registers
 * PreviewLifecycleListener, which adds HomePreviewBlock when a fragment is created and executes it
 * on resume if the activity was launched with from=iot_preview.
 */
package com.calverex.smart.iot.preview

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.start.AbstractPipeLineRunnable
import com.calverex.smart.api.start.LauncherApplicationAgent
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getService
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.impl.DefaultLifecycleListener
import com.calverex.smart.iot.preview.api.IHomePreviewContract
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicBoolService
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import unnamed.PipelineTrigger
import unnamed.PreviewExitHandler
import unnamed.ServiceLocator

class IoTPreviewPipeline : AbstractPipeLineRunnable() {

  override fun run() {
    // Other processes return before any preference is touched, so none of the flags below change
    // there.
    if (!LauncherApplicationAgent.getInstance().isMainProcess()) {
      L.w("IotHomePreview", "IoTPreviewPipeline only running on main process")
      return
    }

    L.i("IotHomePreview", "IoTPreviewPipeline start running")

    if (ThingSecurityPreferenceGlobalUtil.getBoolean("needRestartTipFlag") == true) {
      // Convert the pending restart tip into the relaunched state
      ThingSecurityPreferenceGlobalUtil.set("is_iot_preview_mode", true)
      // HomePreviewServiceImpl checks alreadyRelaunchFlag before serving phase 2. Removing
      // needRestartTipFlag makes this conversion happen only once.
      ThingSecurityPreferenceGlobalUtil.set("alreadyRelaunchFlag", true)
      ThingSecurityPreferenceGlobalUtil.remove("needRestartTipFlag")
    }

    val userExitPreviewFlag =
      ThingSecurityPreferenceGlobalUtil.getBoolean("userExitPreviewFlag")
    val expireTime = ThingSecurityPreferenceGlobalUtil.getLong("expireTime")
    // Any nonzero timestamp, positive or negative, counts as present; only 0 counts as absent.
    val expireTsExist = expireTime > 0 || expireTime < 0

    StringBuilder().append("expireTsExist: ").append(expireTsExist)

    // User exit takes precedence: when both conditions hold, only the exit flag is reset and the
    // expiry timestamp stays stored.
    if (userExitPreviewFlag || (expireTsExist && IHomePreviewContract.isExpired())) {
      if (userExitPreviewFlag) {
        L.i("IotHomePreview", "User actively exits the scan preview before restarting.")
        // Reset the exit flag
        ThingSecurityPreferenceGlobalUtil.set("userExitPreviewFlag", false)
      } else {
        // Expired: drop the timestamp
        ThingSecurityPreferenceGlobalUtil.remove("expireTime")
      }
      PreviewExitHandler().exitPreview()
    } else if (expireTsExist) {
      L.e(
        "IotHomePreview",
        "The dynamic replacement function for resources {drawable & bool} is effective.",
      )
      getService<AbsDynamicDrawableService>()?.setDynamicDrawableEnabled(true)
      getService<AbsDynamicBoolService>()?.setDynamicBoolEnabled(true)
    }

    // Runs on every main-process start, whichever branch above was taken.
    PipelineTrigger.trigger("com.calverex.smart.iot.preview.api.IotPreviewInitPipelineScenarioType")

    (ServiceLocator.findService(AbsHomepageTriggerService::class.java.name) as AbsHomepageTriggerService?)
      ?.registerLifecycleListener(PreviewLifecycleListener())
  }

  class PreviewLifecycleListener : DefaultLifecycleListener() {
    /**
     * Looked up once when the listener is built; if it is null, both callbacks only log.
     */
    private val commonLogicService: AbsHomeCommonLogicService? =
      ServiceLocator.findService(
        AbsHomeCommonLogicService::class.java.name,
      )
        as AbsHomeCommonLogicService?

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
      L.i(
        "IotHomePreview",
        "onFragmentOnCreate, service: ${commonLogicService?.javaClass?.name}" +
          " addLogic: HomePreviewBlock",
      )
      // Added on each fragment creation, with that fragment as the block's lifecycle owner, so
      // HomePreviewBlock can take its context.
      commonLogicService?.addLogic(HomePreviewBlock(fragment))
    }

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
      L.i(
        "IotHomePreview",
        "onFragmentOnResume, service: ${commonLogicService?.javaClass?.name}" +
          " executeBlock: HOME_PREVIEW_PREPARE",
      )
      val bundle = activity.intent?.extras
      val containsKey = bundle?.containsKey("from")
      StringBuilder().append("containsKey(\"from\") -> ").append(containsKey)
      // The same bundle object is still passed to the block after the intent is cleared, so
      // HomePreviewBlock sees from=iot_preview.
      if (containsKey == true && bundle?.get("from") == "iot_preview") {
        activity.intent = null // Remove from to avoid repeated triggers
        commonLogicService?.executeBlock("home_preview_prepare", bundle)
      }
    }
  }
}
