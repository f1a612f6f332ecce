/*
 * Declares the calls for a device-manager screen that shows a filtered, sorted list under tabs,
 * with share status, delete enabling, tips, errors, loading and the group name, but no empty view
 * or selection count.
 */
package com.calverex.smart.device.management.fragment

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

interface IDevManagerFragment {

    fun updateFilteredList(
        filteredAndSortedUiList: List<DeviceItemUIBean>?,
        isNotifyDataSetChanged: Boolean,
        canSelect: Boolean
    )

    fun showTip(it: String?)
    fun showError(errCode: String, errMsg: String)
    fun onTabSelected(index: Int)

    fun updateShareStatus(isShow: Boolean, allShared: Boolean)

    fun setDeleteEnabled(enable: Boolean)

    fun refreshList()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun showGroupName(it: String?)
}
