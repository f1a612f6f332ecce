/*
 * Rebuilds its rows from each list passed to updateDevices and keeps only the list's size. That
 * size drives the header and the visibility. The single add button gives its listener no device.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.example.smarthome.R

/** The auto scan's found devices, with one button that adds them all; hidden while none is found. */
class AutoScanSearchResultItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val header = TextView(context)
    private val rows = LinearLayout(context)
    private val addButton = Button(context)
    /**
     * The last list's size; hideIfEmpty and the header read it.
     */
    private var count = 0

    init {
        orientation = VERTICAL
        rows.orientation = VERTICAL
        addButton.setText(R.string.activator_home_add_found)
        addView(header)
        addView(rows)
        addView(addButton)
        // Starts hidden until updateDevices gets a non-empty list.
        visibility = GONE
    }

    fun setOnAddDeviceClickListener(listener: () -> Unit) {
        // Replaces any listener set on the button before.
        addButton.setOnClickListener { listener() }
    }

    fun updateDevices(devices: List<ThingActivatorScanDeviceBean>) {
        rows.removeAllViews()
        for (d in devices) {
            rows.addView(TextView(context).apply { text = d.name })
        }
        count = devices.size
        // For example, three devices give the found string followed by " (3)".
        header.text = context.getString(R.string.activator_home_found) + " (" + count + ")"
        // An empty list hides the view and sets count to 0.
        visibility = if (count > 0) VISIBLE else GONE
    }

    fun clearAndHide() {
        rows.removeAllViews()
        count = 0
        visibility = GONE
    }

    fun hideIfEmpty() {
        // Leaves the view as it is while count > 0.
        if (count == 0) visibility = GONE
    }
}
