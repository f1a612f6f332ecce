package com.calverex.smart.activator.home.entrance.devicelist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.smarthome.R

/**
 * The add-device home's manual part, under the auto scan. Its category list is not in this build:
 * it shows its heading only.
 */
class ActivatorDeviceListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.setText(R.string.activator_home_manual)
        val pad = (16 * resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        return view
    }
}
