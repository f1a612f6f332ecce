/*
 * Decides whether a preview API may be handed out, using two flags and an expiry timestamp from
 * the secure global preferences. Phase 1 gets a new PreviewApiImpl, and so does any phase other
 * than 2, including null. Phase 2 is refused unless a relaunch happened, the user has not exited
 * and a stored expiry has not passed.
 */
package com.calverex.smart.iot.preview

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.iot.preview.api.AbsHomePreviewService
import com.calverex.smart.iot.preview.api.HomePreviewApi
import com.calverex.smart.iot.preview.api.IHomePreviewContract
import com.calverex.smart.iot.preview.api.PreviewViewContainer
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.PreviewApiImpl

@ThingService
class HomePreviewServiceImpl : AbsHomePreviewService() {
  override fun obtainPreviewApi(
    context: Context,
    viewContainer: PreviewViewContainer?,
    phase: Int?,
  ): HomePreviewApi? {
    // All three values are read before the phase check, although only the phase-2 branch uses
    // them.
    val userExitPreviewFlag =
      ThingSecurityPreferenceGlobalUtil.getBoolean("userExitPreviewFlag")
    val alreadyRelaunchFlag =
      ThingSecurityPreferenceGlobalUtil.getBoolean("alreadyRelaunchFlag")
    val expireTime = ThingSecurityPreferenceGlobalUtil.getLong("expireTime")
    // A stored expiry of 0 is treated as no expiry.
    val expireTsExist = expireTime != 0L
    StringBuilder().append("expireTsExist: ").append(expireTsExist)
    if (phase == 1) return PreviewApiImpl(context, viewContainer)
    // Phase 2 is only served after a relaunch that was neither exited by the user nor expired
    if (phase == 2) {
      when {
        !alreadyRelaunchFlag -> {
          L.i(
            "IotHomePreview",
            "Prompt to restart but hasn't restarted yet | Normal state startup, can't obtain HomePreviewPlugin!",
          )
          return null
        }

        // For example, with alreadyRelaunchFlag true, userExitPreviewFlag false and expireTime 0,
        // this branch returns null because no expiry is stored.
        userExitPreviewFlag ||
              !expireTsExist ||
          (expireTsExist && IHomePreviewContract.isExpired()) -> {
          L.i(
            "IotHomePreview",
            "Restart after active exit or expiration invalidation, can't obtain HomePreviewPlugin!",
          )
          return null
        }

        else -> {
          return PreviewApiImpl(context, viewContainer)
        }
      }
    }
    // Reached for a null phase or any phase other than 1 and 2.
    return PreviewApiImpl(context, viewContainer)
  }
}
