/*
 * Each time the "refresh_mesh" block runs, it routes a "meshRefresh" action to the "meshAction"
 * target. The bundle is ignored.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.homepage.api.BaseLogicBlock
import unnamed.Router

class MeshRefreshBlock(private val activity: FragmentActivity) : BaseLogicBlock(activity, "refresh_mesh") {

    override fun run(bundle: Bundle?) {
        Router.go(
            Router.request(activity, "meshAction")
                .put("action", "meshRefresh")
        )
    }
}
