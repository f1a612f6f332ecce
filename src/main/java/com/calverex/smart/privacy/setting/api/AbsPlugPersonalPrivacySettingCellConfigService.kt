/*
 * Declares the contract for a service that supplies a personal privacy settings page with its
 * cells, custom cells and an optional page title.
 */
package com.calverex.smart.privacy.setting.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import unnamed.BaseService

abstract class AbsPlugPersonalPrivacySettingCellConfigService : BaseService() {

    abstract fun getCellShowList(): List<ICellShow>

    abstract fun getCustomCellList(): List<CustomCell>

    abstract fun getPageTitle(): String?

}
