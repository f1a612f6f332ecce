/*
 * Marked @ThingService, this class supplies the upgrade-tip model: each createUpgradeTipModel call
 * builds a new UpgradeTipModel around the given, possibly null, callback.
 */
package com.calverex.smart.card_upgrade_tip

import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.upgradetip.AbsUpgradeTipDataService
import com.calverex.smart.common_card_api.upgradetip.IUpgradeTipModel
import com.calverex.smart.thingmodule_annotation.ThingService

import unnamed.UpgradeTipModel

@ThingService
class UpgradeTipDataService : AbsUpgradeTipDataService() {
    override fun createUpgradeTipModel(callback: IDataCallback?): IUpgradeTipModel {
        return UpgradeTipModel(callback)
    }

}
