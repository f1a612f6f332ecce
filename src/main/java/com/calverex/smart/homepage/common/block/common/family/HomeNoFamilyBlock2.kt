/*
 * Handles a family list that has no family. It resets the home menus and clears the family
 * service's refresh flag. If the user lacks family permission, it opens the "familyAction" route
 * with the incoming bundle and action "no_family".
 */
package com.calverex.smart.homepage.common.block.common.family

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.stencil.app.AppUiSdkConfig
import unnamed.ActivityStackHelper
import unnamed.Router

/**
 * 当前家庭列表中，没有家庭时，需要新建一个家庭
 * 依赖：
 * 1. 如果不支持家庭管理，直接执行服务建家逻辑
 */
class HomeNoFamilyBlock2(private val context: FragmentActivity) :
    BaseLogicBlock(context, "home_no_family") {
    override fun run(bundle: Bundle?) {
        log("HomeNoFamilyBlock", "create default family")
        serviceOf<AbsHomeMenuService>()?.resetMenus()
        serviceOf<AbsFamilyService>()
            ?.setNeedRefresh(false)

        // When the business service is missing or the user has family permission, nothing is
        // opened.
        serviceOf<AbsFamilyBusinessService>()?.let {
            //家庭管理
            if (!it.hasFamilyPermission()) {
                if (AppUiSdkConfig.isDebugMode()) {
                    // Only in debug mode, logs the current activity's class name before routing.
                    ActivityStackHelper.logActivityName(context.localClassName)
                }
                Router.open(Router.route(context, "familyAction").withExtras(bundle).withParam("action","no_family"))
            }
        }
    }
}
