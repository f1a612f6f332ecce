/*
 * Shows a third-party service row whose visibility and content come from a ThirdServiceController.
 * It also listens for tab changes so it can tell the controller when the tab is hidden. The
 * controller is created lazily and is given a callback that asks the container to re-render this
 * cell. onCreate registers the cell with TabChangeDispatcher, and onDestroy destroys the
 * controller and then unregisters. Content is rebuilt from the controller on every bind, using the
 * view's context.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.BaseArcherCell
import unnamed.ServiceItemViewHolder
import unnamed.TabChangeDispatcher
import unnamed.ThirdServiceController

@ArcherCell
class ThirdServiceCell : BaseArcherCell<ServiceItemViewHolder>(), ITabChangeListener {

    /**
     * The controller is created on first access. Its callback calls notifyCellChanged with this
     * cell, so the controller can trigger a rebind.
     */
    private val controllerLazy =
        lazy { ThirdServiceController({ getContainerControl().notifyCellChanged(this) }) }

    private val controller: ThirdServiceController
        get() = controllerLazy.value

    override fun onCreate(context: Context?) {
        TabChangeDispatcher.addTabChangeListener(this)
    }

    override fun onDestroy() {
        // Reading controller here creates it if it was never used before.
        controller.destroy()
        TabChangeDispatcher.removeTabChangeListener(this)
    }

    override suspend fun show(): Boolean {
        return controller.isAvailable()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ServiceItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.third_service_item, parent, false)
        return ServiceItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ServiceItemViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bindData(controller.buildData(context))
    }

    /**
     * Showing the tab needs no action. Only hiding the tab is forwarded to the controller.
     */
    override fun onTabShown() = Unit

    override fun onTabHidden() {
        controller.hide()
    }

    override fun onFragmentChanged(fragment: Fragment) {
        // Calls the ITabChangeListener implementation explicitly, not a BaseArcherCell one.
        super<ITabChangeListener>.onFragmentChanged(fragment)
    }
}
