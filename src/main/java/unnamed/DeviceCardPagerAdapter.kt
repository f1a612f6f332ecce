package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.ui.IDeviceListController
import com.example.smarthome.R

/**
 * The pages of a large device card's functions (for its ViewPager2): each page shows its functions'
 * icon, name and state side by side. Tapping a data point function (while [isClickable] says so and
 * the list is not picking cards) has the list controller set it, then tells [onFunctionClick].
 */
class DeviceCardPagerAdapter(
    private val inflater: LayoutInflater,
    private var multiSelect: Boolean,
    private val controller: IDeviceListController,
    private val onFunctionClick: () -> Unit,
    private val isClickable: () -> Boolean,
) : RecyclerView.Adapter<DeviceCardPagerAdapter.PageHolder>() {
    private val pages = ArrayList<DeviceFunctionPage>()

    fun update(pages: List<DeviceFunctionPage>, multiSelect: Boolean) {
        this.pages.clear()
        this.pages.addAll(pages)
        this.multiSelect = multiSelect
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(inflater.inflate(R.layout.device_card_function_page, parent, false) as LinearLayout)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.row.removeAllViews()
        page.functions.forEach { function ->
            val cell = inflater.inflate(R.layout.device_card_function_item, holder.row, false)
            cell.findViewById<TextView>(R.id.device_card_function_icon).apply {
                text = IconFontHelper.getSymbol(function.icon ?: "")
                setTextColor(function.iconColor)
            }
            cell.findViewById<TextView>(R.id.device_card_function_title).apply {
                text = function.title
                setTextColor(function.titleColor)
            }
            cell.findViewById<TextView>(R.id.device_card_function_status).apply {
                text = function.status
                setTextColor(function.statusColor)
            }
            cell.setOnClickListener { onClick(page, function.id) }
            holder.row.addView(cell)
        }
    }

    private fun onClick(page: DeviceFunctionPage, functionId: String?) {
        if (multiSelect || !isClickable()) return
        val dp = page.data.deviceUiBeanList?.firstOrNull { it.id == functionId } ?: return
        controller.updateDeviceDp(page.data, dp)
        onFunctionClick()
    }

    override fun getItemCount(): Int = pages.size

    class PageHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)
}
