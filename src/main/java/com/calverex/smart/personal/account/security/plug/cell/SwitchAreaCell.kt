/*
 * Shows a row for switching the service area, with a subtitle fetched from a switch-area service.
 * onCreate looks that service up, and every later step goes through it. show() asks whether
 * switching is enabled, onResume sends the user's region code and receives the subtitle text, and
 * onClick starts the service's own area flow. regionText starts empty and changes only when a
 * request succeeds, after which the cell is refreshed so the new text gets bound.
 */
package com.calverex.smart.personal.account.security.plug.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.personal.change.service.area.api.AbsSwitchServiceAreaService
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.personal.setting.plug.R
import unnamed.CloudProjectItemBean
import unnamed.LoginUserProvider
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder

@ArcherCell
class SwitchAreaCell : SubTitleClickableCell(), View.OnClickListener {

    /**
     * Stays empty until the first successful response and keeps its last value when a later
     * request fails.
     */
    private var regionText: String = ""

    /**
     * Null when no service is found; then the row is hidden, taps do nothing and no text is
     * requested.
     */
    private var areaService: AbsSwitchServiceAreaService? = null
    private var regionCode = ""

    companion object {}

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        // A missing user, domain or region code becomes an empty string.
        regionCode = LoginUserProvider.getUserModel()?.user?.domain?.regionCode ?: ""

        viewHolder.bind(
            CloudProjectItemBean().apply {
                setTitle(context.getString(R.string.j0))
                setSubtitle(regionText)
            }
        )
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Taps with a null view are ignored.
        view?.let {
            L.i("SwitchAreaCell", "changeService:$areaService")
            areaService?.initServiceArea(it.context)
        }
    }

    override fun onCreate(cellContext: Context?) {
        // Assigned before super.onCreate runs, and used by show, onResume and onClick.
        areaService = ServiceLocator.findService(
            AbsSwitchServiceAreaService::class.java.name
        ) as AbsSwitchServiceAreaService?

        super.onCreate(cellContext)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return super.onCreateView(parent)
    }

    override fun onResume() {
        super.onResume()
        // 恢复获取最新状态
        regionCode = LoginUserProvider.getUserModel()?.user?.domain?.regionCode ?: ""
        areaService?.requestServiceAreaSwitch(regionCode, object : ISwitchServiceResultListener<String> {
            override fun onSuccess(data: String) {
                regionText = data
                // Rebinding after the text changes puts the new subtitle on screen.
                getContainerControl().refreshCell(this@SwitchAreaCell)
            }

            // Failures leave regionText and the row unchanged.
            override fun onFailure(errorCode: String?, errorMessage: String?) {}

        })
    }

    override suspend fun show(): Boolean {
        // No service counts as disabled.
        val isShow = areaService?.isSwitchEnabled() ?: false
        L.i("SwitchAreaCell", "isShow:$isShow")
        return isShow
    }
}
