/*
 * Logic block registered under the key "home_hub_more". When run, it records a statistics event
 * and asks the hub service to show the hub anchored on the supplied view.
 */
package com.calverex.smart.homepage.sticky

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.utils.StatUtil

internal class MoreClickBlock(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val view: View
) : BaseLogicBlock(lifecycleOwner, "home_hub_more") {

    /**
     * The extra bundle is not used, and only the statistic is recorded when no hub service exists.
     */
    override fun run(extra: Bundle?) {
        StatUtil.setStatEvent("3cfa25e20fc51de6a614d2dca99441b6")
        val service = serviceOf<AbsHomeHubService>()
        service?.showHub(context, "homepage_MORE", view)
    }
}
