/*
 * Shows a personal-center row for a third-party service page, with its state taken from a lazily
 * built ServiceHelper. The cell joins TabChangeDispatcher in onCreate and leaves it in onDestroy,
 * passing tab hiding on to the helper. Visibility and the click target both come from the helper,
 * and the helper's callback asks the container to refresh this cell.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.ServiceHelper
import unnamed.ServiceNavigator
import unnamed.TabChangeDispatcher

@ArcherCell
class SimpleThirdServiceCell : PersonalTabCell("personal_simple_third_service"),
    ITabChangeListener,
    View.OnClickListener {

    // Refreshes this cell in its container whenever the helper reports a change.
    private val serviceLazy: Lazy<ServiceHelper> = lazy {
        ServiceHelper {
            containerControl.refreshCell(this)
        }
    }
    /**
     * The helper is built on first access, so show, a click, a hidden tab or onDestroy may be what
     * creates it.
     */
    private val serviceHelper
        get() = serviceLazy.value

    override fun onTabShown() {}

    override fun onTabHidden() {
        serviceHelper.onTabHidden()
    }

    override fun onFragmentChanged(fragment: Fragment) {
        super.onFragmentChanged(fragment)
    }

    override fun onClick(v: View) {
        // For the default entry the helper is not consulted. Otherwise a null bean passes a null
        // active state to openWithState.
        if (ServiceNavigator.isDefaultEntry()) {
            ServiceNavigator.openDefault(v.context)
        } else {
            val serviceMoreBean = serviceHelper.getServiceMoreBean()
            ServiceNavigator.openWithState(serviceMoreBean?.isActiveService, v.context)
        }
    }

    override fun onCreate(context: Context?) {
        TabChangeDispatcher.addTabChangeListener(this)
    }

    override fun onDestroy() {
        // Releases the helper and stops tab callbacks, undoing what onCreate and first access set
        // up.
        serviceHelper.release()
        TabChangeDispatcher.removeTabChangeListener(this)
    }

    override fun onBindViewHolder(holder: PersonalTabCellViewHolder) {
        val model = CellItemModel()
        model.setTitle(holder.itemView.context.getString(R.string.personal_third_service))
        model.setIcon(R.drawable.personal_icon_third_service)
        model.setAlternateIcon(R.drawable.personal_icon_third_service6)
        holder.bind(model)
        holder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        // Visibility is whatever the helper reports each time the container asks.
        return serviceHelper.isServiceAvailable()
    }
}
