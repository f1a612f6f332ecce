package com.calverex.smart.activator.device.guide.ui.fragment

import com.example.smarthome.R

/** A broadband router's pairing: the same hotspot step, on the router's own hotspot. */
class RouterConnectFragment : HotspotConnectFragment() {

    override val hintRes: Int = R.string.activator_router_hint

    companion object {
        @JvmStatic
        fun newInstance(): RouterConnectFragment = RouterConnectFragment()
    }
}
