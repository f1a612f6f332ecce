/*
 * Declares the view contract for a device upgrade list screen, covering its loading, empty, list,
 * selection, batch and progress states, together with a presenter interface.
 */
package com.calverex.smart.ota.ui.kit.contract

import com.calverex.smart.ota.ui.kit.bean.BatchOtaListUIBean
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean

interface UpgradeDevListContract {

    interface IDevListView {
        fun showLoadingList()

        fun showEmpty()
        fun isAllSelected(): Boolean
        fun clearSelection()
        fun dismissLoading()

        fun refreshList()
        fun showDeviceList(list: List<UpgradeDevUIBean>)

        fun showDeviceCount(devName: String, count: Int)
        fun showStatus(statusBean: DevOtaStatusUIBean)

        fun showBatchList(dataList: List<BatchOtaListUIBean>)
        fun showUpgradeProgress(
            status: DevOtaStatusUIBean,
            updateList: List<UpgradeDevUIBean>
        )
    }

    /**
     * Declares no members, so implementing it requires no overrides.
     */
    interface IPresenter {

    }

}
