/*
 * Shows a lighting entry only when the family service reports role 2 for the current home; a tap
 * opens a mini app whose target travels in a bundle extra. onCreate registers a family-change
 * observer and onDestroy unregisters the same lazily created instance. Each home switch asks the
 * container to refresh, so show() checks the role again for the new home.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class LightingSpaceCell : PersonalTabCell("personal_center_lighting_SpaceInfo"), View.OnClickListener {

    /**
     * Lazy creation yields one instance, so the observer that is unregistered is the same one that
     * was registered.
     */
    private val familyObserver by lazy {
        OnFamilyChangeObserver { newHomeId, newHomeName ->
            val log = StringBuilder().apply {
                append("onFamilyShift to ")
                append(newHomeName).append(" familyId：").append(newHomeId)

            }
            // Refreshing makes show() re-read the role against the newly selected home.
            containerControl.refreshCell(this@LightingSpaceCell)
        }
    }

    override fun onClick(v: View) {
        val bundle = Bundle()
        // The router receives the mini app target through the "url" extra of this bundle.
        bundle.putString(
            "url",
            "godzilla://tyen3xhcf1agnwfdgz"
        )
        Router.navigate(
            Router.buildUrlWithExtras(v.context ,
                "miniApp", bundle)
        )
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        val service =
            ServiceLocator.findService(AbsFamilyService::class.java.name) as AbsFamilyService?

        service?.registerFamilyChangeObserver(familyObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        val service =
            ServiceLocator.findService(AbsFamilyService::class.java.name) as AbsFamilyService?

        service?.unregisterFamilyChangeObserver(familyObserver)
    }

    override suspend fun show(): Boolean {

        val service =
            ServiceLocator.findService(AbsFamilyService::class.java.name) as AbsFamilyService?

        return service?.getHomeRole(service.getCurrentHomeId()) == 2
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val title = viewHolder.itemView.context.getString(R.string.centerStringRes08)

        val item = CellItemModel().apply {
            setTitle(title)
            setIconRes(R.drawable.personal_icon_lighting)
            setAltIconRes(R.drawable.personal_icon_lighting6)
        }
        viewHolder.bindItem(item)

        viewHolder.itemView.setOnClickListener(this)

    }
}
