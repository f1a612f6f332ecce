package com.calverex.smart.uibizcomponents.pull

import android.app.Activity
import com.calverex.smart.uibizcomponents.pull.bean.ProductAIAgentInfoBean

/** The pull floor's row of a device's AI agents: the panel's row; the device and product it was opened for are not read. */
class ProductAIAgentAdapter(
    activity: Activity?,
    agents: List<ProductAIAgentInfoBean>,
    deviceId: String,
    pid: String
) : com.calverex.smart.panel.common.ai.ProductAIAgentAdapter(activity, agents) {

    /** The panel row's click listener, under the pull floor's name. */
    interface ItemClickListener : com.calverex.smart.panel.common.ai.ProductAIAgentAdapter.ItemClickListener
}
