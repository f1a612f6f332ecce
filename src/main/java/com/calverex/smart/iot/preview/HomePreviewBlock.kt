/*
 * Runs as a homepage logic block under the key home_preview_prepare with priority 10. When the run
 * bundle's "from" extra equals "iot_preview", it asks the preview service for a phase-1 preview
 * API bound to the owning fragment's context and calls prepare on it.
 */
package com.calverex.smart.iot.preview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.getService
import com.calverex.smart.iot.preview.api.AbsHomePreviewService

class HomePreviewBlock(private val lifecycleOwner: LifecycleOwner) :
  BaseLogicBlock(lifecycleOwner, "home_preview_prepare") {
  override fun priority(): Int = 10
  override fun run(bundle: Bundle?) {
    L.i("IotHomePreview", "HomePreviewBlock running...")
    // A null bundle makes the safe-call yield null, which is not true, so it takes the else branch
    // just like any other "from" value.
    if (bundle?.containsKey("from") == true && bundle.get("from") == "iot_preview") {
      L.i("IotHomePreview", "from -> iot_preview")
      val service = getService<AbsHomePreviewService>()
      // Only a Fragment owner can supply requireContext, so any other owner does nothing.
      val fragment = lifecycleOwner as? Fragment
      if (service != null && fragment != null) {
        service.obtainPreviewApi(fragment.requireContext(), null, 1)
          ?.prepare()
      }
    } else {
      L.i("IotHomePreview", "not from iot_preview")
    }
  }
}
