package com.calverex.smart.common_card_api.upgradetip

import com.calverex.smart.common_card_api.IDataCallback
import unnamed.BaseService

/** Makes the upgrade tip card's model, which reports UpgradeTipBean states to the callback. */
abstract class AbsUpgradeTipDataService : BaseService() {
    abstract fun createUpgradeTipModel(callback: IDataCallback?): IUpgradeTipModel
}
