package com.calverex.smart.privacy.setting.view

import com.calverex.smart.privacy.setting.bean.FamilySelectUIBean
import com.calverex.smart.privacy.setting.business.AuthorizeDevice

/** The parental authorization page. */
interface IParentAuthorizeView {
    fun showAuthorizeStatus(authorizeResult: Int, expireTime: Long)

    fun showFamilyList(list: ArrayList<FamilySelectUIBean>, selectPosition: Int)

    fun showAuthorizeDevices(list: ArrayList<AuthorizeDevice>)

    fun onRevokeFail()

    fun closePage()
}
