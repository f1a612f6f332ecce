/*
 * Builds its list in code: a searching line, the hint, and a container of rows, each row a name
 * with an add button. devices holds the beans already shown, so repeated scan results add only new
 * rows. The add and cancel callbacks are stored and read at click time, so they can be set after
 * rows exist. Visibility follows the calls: startSearchAnimation and addDevices show the view, and
 * hideIfEmpty hides it only while no device was added.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.example.smarthome.R

/**
 * The auto scan's found devices, each with its own add button, under a searching line and the
 * automatic jump's hint (its cancel link).
 */
class AutoScanBleSearchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val searching = TextView(context)
    private val hint = TextView(context)
    private val rows = LinearLayout(context)
    /**
     * Matches the rows in order; it is used only for the uniqueId check.
     */
    private val devices = ArrayList<ThingActivatorScanDeviceBean>()
    private var addListener: ((ThingActivatorScanDeviceBean) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        rows.orientation = VERTICAL
        searching.setText(R.string.activator_home_up_h)
        hint.visibility = GONE
        // The whole hint line is the cancel target; a tap does nothing until
        // setOnCancelAutoJumpListener is called.
        hint.setOnClickListener { cancelListener?.invoke() }
        addView(searching)
        addView(hint)
        addView(rows)
    }

    fun setOnAddDeviceClickListener(listener: (ThingActivatorScanDeviceBean) -> Unit) {
        addListener = listener
    }

    fun setOnCancelAutoJumpListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun startSearchAnimation() {
        visibility = VISIBLE
        searching.visibility = VISIBLE
    }

    /** Adds the devices not shown yet (by unique id). */
    fun addDevices(list: List<ThingActivatorScanDeviceBean>) {
        for (d in list) {
            // Checked against devices as it grows, so a repeat inside the same list is skipped
            // too. For example, the ids [a, b, a] add two rows.
            if (devices.any { it.uniqueId == d.uniqueId }) continue
            devices.add(d)
            val row = LinearLayout(context)
            // Width 0 with weight 1 gives the name all the space the button leaves.
            row.addView(TextView(context).apply { text = d.name }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(context).apply {
                setText(R.string.activator_home_add_found)
                // Captures this row's bean, so the listener gets the device of the tapped row.
                setOnClickListener { addListener?.invoke(d) }
            })
            rows.addView(row)
        }
        // Shown even when list is empty or every device in it was already there.
        visibility = VISIBLE
    }

    fun clearDevices() {
        devices.clear()
        rows.removeAllViews()
        // The hint is hidden along with the rows, while the view's own visibility is left as it
        // was.
        hint.visibility = GONE
    }

    fun hideIfEmpty() {
        searching.visibility = GONE
        if (devices.isEmpty()) visibility = GONE
    }

    /** The automatic jump: 1 seconds left (tap to cancel), 2 a plain line. */
    fun updateHint(info: Pair<Int, String>) {
        hint.visibility = VISIBLE
        // Only first == 1 uses activator_home_n as a format with second filled in; any other first
        // shows second unchanged.
        hint.text = if (info.first == 1) String.format(context.getString(R.string.activator_home_n), info.second) else info.second
    }
}
