/*
 * Loads DIY-home data like the data cell but changes no views. On each resume it asks a lazily
 * created DiyHomeRepository for the data, keeps the model and posts it on the SDK event bus. An
 * error only closes the loading dialog, if one was shown. The cell binds nothing, and show returns
 * false.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome.plugin

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import com.calverex.smart.sdk.ThingSdk
import unnamed.ActivityStack
import unnamed.PersonalSwitchCellViewHolder
import unnamed.DiyHomeModel
import unnamed.DiyHomeRepository
import unnamed.GlobalLoadingDialog

@ArcherCell
class DiyHomeMorePluginCell : SwitchSubTitleTextCell() {

    private val presenter by lazy { DiyHomeRepository() }
    private var model: DiyHomeModel? = null

    override fun onBindViewHolder(holder: PersonalSwitchCellViewHolder) {
    }

    override suspend fun show(): Boolean {
        return false
    }

    private fun fetchData(showLoading: Boolean) {
        if (showLoading) GlobalLoadingDialog.show(ActivityStack.getTopActivity())
        presenter.loadDiyHomeData(
            callback = {
                this.model = it
                ThingSdk.getEventBus().post(it)
                if (showLoading) GlobalLoadingDialog.dismiss()
            },
            error = {
                if (showLoading) GlobalLoadingDialog.dismiss()
            }

        )
    }

    override fun onResume() {
        super.onResume()
        // This is fetchData's only caller and it passes false, so the loading dialog never appears
        // from this cell.
        fetchData(false)
    }

}
