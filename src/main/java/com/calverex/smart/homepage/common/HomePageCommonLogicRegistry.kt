/*
 * Builds the home page's common logic blocks and adds them to the common logic service in one
 * fixed order when the object is constructed. Each block gets the activity, and some also get the
 * logic container or the activity's resources. The service is looked up once. If it is null, the
 * safe calls skip every addLogic call, but each block is still constructed.
 */
package com.calverex.smart.homepage.common

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.LogicContainer
import com.calverex.smart.homepage.common.block.common.ConfigBlock
import com.calverex.smart.homepage.common.block.common.DeviceLimitBlock
import com.calverex.smart.homepage.common.block.common.HomeActivatorBlock
import com.calverex.smart.homepage.common.block.common.HomeDataBlock2
import com.calverex.smart.homepage.common.block.common.MeshRefreshBlock
import com.calverex.smart.homepage.common.block.common.PersonalInfoBlock
import com.calverex.smart.homepage.common.block.common.PrivacyAndLogOffLogic
import com.calverex.smart.homepage.common.block.common.ScanBlock2
import com.calverex.smart.homepage.common.block.common.family.HomeFamilyBlock2
import com.calverex.smart.homepage.common.block.common.family.HomeNoFamilyBlock2

class HomePageCommonLogicRegistry(activity: FragmentActivity, container: LogicContainer) {

    init {
        // Fetched once and reused for all ten blocks instead of being looked up per call.
        val logicManager = serviceOf<AbsHomeCommonLogicService>()

        logicManager?.addLogic(ConfigBlock(container, activity))

        logicManager?.addLogic(DeviceLimitBlock(container, activity))

        // This block is given the activity's resources rather than the logic container.
        logicManager?.addLogic(ScanBlock2(activity, activity.resources))


        // These later blocks take only the activity, except HomeDataBlock2 and
        // PrivacyAndLogOffLogic, which also take the container.
        logicManager?.addLogic(HomeActivatorBlock(activity))

        logicManager?.addLogic(MeshRefreshBlock(activity))

        logicManager?.addLogic(HomeDataBlock2(activity, container))

        logicManager?.addLogic(PrivacyAndLogOffLogic(container, activity))

        logicManager?.addLogic(HomeFamilyBlock2(activity))

        logicManager?.addLogic(HomeNoFamilyBlock2(activity))

        logicManager?.addLogic(PersonalInfoBlock(activity))
    }
}
