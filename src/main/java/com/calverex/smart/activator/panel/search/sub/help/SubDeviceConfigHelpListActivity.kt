/*
 * Lists, one text row each, the sub-device kinds a gateway supports. onCreate builds an empty
 * vertical list inside the page's container, then asks SearchModel for the gateway's supported
 * devices and fills the list only when the callback answers. The gateway id travels as the intent
 * extra that start writes; a missing extra becomes an empty id. A null or empty answer and an
 * error both end the same way, in a single row with the empty-help text.
 */
package com.calverex.smart.activator.panel.search.sub.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean
import com.calverex.smart.activator.panel.search.sub.search.Contract
import com.calverex.smart.activator.panel.search.sub.search.SearchModel
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.example.smarthome.R
import unnamed.BaseActivity

/**
 * A gateway's sub-device help: the kinds of device the gateway can add, as the cloud lists them
 * (the gateway's id as extra "gateway_id"); without the cloud's list, the page says so.
 */
class SubDeviceConfigHelpListActivity : BaseActivity() {

    private lateinit var model: Contract.Model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = getString(R.string.sub_device_help_title)
        setDisplayHomeAsUpEnabled()
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        container.addView(list)
        model = SearchModel(this, SafeHandler(this, null))
        // The list is already attached here, so rows added later by the callback appear without
        // further layout calls.
        model.fetchSupportedDevices(intent.getStringExtra(EXTRA_GATEWAY_ID).orEmpty(),
            object : IThingResultCallback<ArrayList<DeviceSupportBean>> {
                override fun onSuccess(result: ArrayList<DeviceSupportBean>?) {
                    if (result.isNullOrEmpty()) {
                        list.addView(row(getString(R.string.sub_device_help_empty)))
                    } else {
                        // A kind whose name is null still gets a row, with empty text.
                        result.forEach { list.addView(row(it.name.orEmpty())) }
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    list.addView(row(getString(R.string.sub_device_help_empty)))
                }
            })
    }

    private fun row(text: String) = TextView(this).apply {
        // 16 dp in pixels, cut toward zero: at density 1.5 that is 24 px, the same on all four
        // sides.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        this.text = text
    }

    companion object {
        /**
         * The one key both start and onCreate use, so changing it here keeps them matched.
         */
        private const val EXTRA_GATEWAY_ID = "gateway_id"

        fun start(ctx: Context, gatewayId: String?) {
            ctx.startActivity(Intent(ctx, SubDeviceConfigHelpListActivity::class.java).putExtra(EXTRA_GATEWAY_ID, gatewayId))
        }
    }
}
