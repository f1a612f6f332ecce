/*
 * Turns a list of function pages into pager pages, each a horizontal row whose cells are rebuilt
 * from the page's functions on every bind. update swaps in a new page list and read-only flag and
 * redraws every page. A cell's tap goes through onFunctionClick, which reads the flag only when
 * tapped, so cells already on screen follow the latest update.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.ui.IDeviceListController
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.bean.ClientDpUiBeanPageBean
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.uibizcomponents.homedevicefunction.bean.HomeDeviceFunctionDataBean

/**
 * The pages of a large device card's functions (HomeDeviceCardViewHolder): each page a row of up to
 * four cells (icon, state, name). A tap on a boolean data point's cell asks the device list
 * controller to switch that data point (unless read-only); any other tap is the card's own tap,
 * and a long press the card's long press. The device list's large card (DeviceCardHolder) names it
 * DeviceCardPagerAdapter, its pages DeviceFunctionPage.
 */
class FunctionPagerAdapter(
    private val inflater: LayoutInflater,
    private var readOnly: Boolean,
    private val controller: IDeviceListController?,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Boolean,
    parentPosition: Int = 0,
    roomDeviceBean: RoomDeviceItemBean? = null,
    viewModel: IRoomDevicesViewModel? = null,
) : RecyclerView.Adapter<FunctionPagerAdapter.PageHolder>() {

    /**
     * Filled from the list given to update, so later changes to the caller's list do not alter
     * what is shown.
     */
    private val pages = ArrayList<ClientDpUiBeanPageBean>()

    class PageHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun update(list: List<ClientDpUiBeanPageBean>, readOnly: Boolean) {
        this.readOnly = readOnly
        pages.clear()
        pages.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        // Each page fills the whole pager area in both directions.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(row)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        // A recycled row still holds the cells of the page it showed before; without this they
        // would pile up beside the new ones.
        holder.row.removeAllViews()
        page.functions.forEach { function ->
            val cell = inflater.inflate(R.layout.home_device_function_cell, holder.row, false)
            // Zero width with weight 1 splits the row evenly: three functions each get a third of
            // its width.
            cell.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            cell.findViewById<TextView>(R.id.func_icon).apply {
                text = function.icon
                setTextColor(function.iconColor)
            }
            cell.findViewById<TextView>(R.id.func_status).apply {
                text = function.status
                setTextColor(function.statusColor)
            }
            cell.findViewById<TextView>(R.id.func_title).apply {
                text = function.title
                setTextColor(function.titleColor)
            }
            cell.contentDescription = function.description
            // The tap keeps this page's device data and this function, so it acts on the device
            // this row was bound to.
            cell.setOnClickListener { onFunctionClick(page.data, function) }
            cell.setOnLongClickListener { onLongClick() }
            holder.row.addView(cell)
        }
    }

    private fun onFunctionClick(item: HomeItemUIBean, function: HomeDeviceFunctionDataBean) {
        // A function that is not a boolean data point acts as a card tap, even when read-only; a
        // boolean one in read-only mode does nothing.
        if (!function.isBoolDp) {
            onClick()
            return
        }
        if (readOnly) return
        // The data point to switch is found by the function's id; with no list, no match or no
        // controller, the tap is dropped.
        val dp = item.deviceUiBeanList?.firstOrNull { it.id == function.id } ?: return
        controller?.updateDeviceDp(item, dp)
    }
}

typealias DeviceCardPagerAdapter = FunctionPagerAdapter
typealias DeviceFunctionPage = ClientDpUiBeanPageBean
