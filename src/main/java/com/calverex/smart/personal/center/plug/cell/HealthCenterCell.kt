/*
 * Shows a health-center entry whose visibility follows what the home menu service reports for
 * "home_menu_health". onCreate resets the flag, subscribes through the context's lifecycle, asks
 * the service to check, and registers for tab changes. Each reported value that differs from the
 * stored one updates the flag and asks the container to refresh, which reruns show(). When the tab
 * is hidden while the entry is still invisible after at least one report, the check is requested
 * again; onDestroy removes the tab listener.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.DeviceCapabilities
import unnamed.ExcludeConditionChecker
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.TabChangeDispatcher

@ArcherCell
class HealthCenterCell : PersonalTabCell("personal_center_health_center"), View.OnClickListener,
    ITabChangeListener {

    /**
     * Last visibility reported by the menu service; it stays false until the first report arrives.
     */
    private var visible = false
    private val menuService by lazy {
        ServiceLocator.findService(AbsHomeMenuService::class.java.name) as AbsHomeMenuService?
    }
    /**
     * Stays true until the first observer callback, so onTabHidden does not re-request a check
     * before any report has come in.
     */
    private var isInit=true

    private fun onMenuStatusChange(visible: Boolean) {
        isInit=false
        // Refreshes only on a real change, so repeated identical reports do not rebuild the row.
        if (visible!=this.visible){
            this.visible = visible
            containerControl.refreshCell(this)
        }
    }
    override fun onTabShown() {
    }

    override fun onTabHidden() {
        // Re-checks only when not excluded, still hidden, and after at least one report.
        if (!ExcludeConditionChecker.isExcluded()
            &&!visible&&!isInit
        ){
            menuService?.checkMenuVisibility(arrayOf("home_menu_health"))
        }
    }

    override fun onFragmentChanged(newFragment: Fragment) {
        super<ITabChangeListener>.onFragmentChanged(newFragment)
    }

    override fun onClick(v: View) {
        trackClick("health", null)
        // A configured title is opened as a URL and takes precedence over the menu detail page.
        val title = configTitle
        if (title != null) {
            Router.openUrl(v.context, title)
            return
        }
        menuService?.gotoMenuDetail(v.context, "home_menu_health")
    }

    override fun onCreate(context: Context?) {
        // Resetting and refreshing first keeps an earlier visible state from showing before the
        // service reports again.
        visible = false
        containerControl.refreshCell(this)
        if (!ExcludeConditionChecker.isExcluded()){
            (context as? LifecycleOwner)?.let {

                menuService?.observe(
                    "home_menu_health", it
                ) {
                    onMenuStatusChange(it)
                }
            }
            menuService?.checkMenuVisibility(arrayOf("home_menu_health"))
        }

        TabChangeDispatcher.addTabChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TabChangeDispatcher.removeTabChangeListener(this)
    }

    override suspend fun show(): Boolean {
        val isTemporaryUser =
            DeviceCapabilities.isRestricted(ServiceLocator.getAppContext())

        // All three must hold; the visibility part comes only from the observer through
        // onMenuStatusChange.
        return !isTemporaryUser && !ExcludeConditionChecker.isExcluded() && visible
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val title =  viewHolder.itemView.context.getString(R.string.centerStringRes18)
        val item = CellItemModel().apply {
            setTitle(title)
            setIconRes(R.drawable.personal_icon_healthcenter)
            setAltIconRes(R.drawable.personal_icon_healthcenter6)
        }
        viewHolder.bindItem(item)
        viewHolder.itemView.setOnClickListener(this)

    }
}
