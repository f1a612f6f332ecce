/*
 * Declares the calls that drive a device-list screen: list refreshes, tips and errors, an empty
 * view, edit mode with selection count and select-all or delete buttons, share status, a loading
 * dialog, the group name and back handling.
 */
package com.calverex.smart.device.management.fragment

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

interface IDevListFragment {

    fun updateDeviceList(
        devUiList: List<DeviceItemUIBean>?,
        isNotifyDataSetChanged: Boolean,
        canSelect: Boolean
    )

    fun showTip(it: String?)
    fun showError(errCode: String, errMsg: String)
    fun showEmptyView()
    fun hideEmptyView()

    fun updateShareStatus(isShow: Boolean, allShared: Boolean)

    fun updateSelectedCount(count: Int)

    fun setSelectAllEnabled(enable: Boolean)

    fun setDeleteEnabled(enable: Boolean)

    fun onSelectAllChanged()

    fun exitEditMode()

    fun refreshList()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun showGroupName(it: String?)
    fun onBackPressedHandled()
}
