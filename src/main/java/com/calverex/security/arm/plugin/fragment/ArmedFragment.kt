/*
 * Shows three mode buttons and marks the one matching the given mode. The mode is stored first, so
 * a showMode call made before the view exists still takes effect once onViewCreated runs. Each tap
 * reads the listener at tap time, so a listener set after the view is built still receives the
 * button's mode.
 */
package com.calverex.security.arm.plugin.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calverex.sdk.security.enums.ModeType
import com.example.smarthome.R

/**
 * The arm plug-in's mode buttons (away, stay, disarm): a tap hands the mode on, and the home's
 * current mode is the one marked.
 */
class ArmedFragment : Fragment(R.layout.armed_fragment_modes) {
    private var listener: ((ModeType) -> Unit)? = null
    private var mode: ModeType = ModeType.UNDEFINE
    private val buttons = linkedMapOf(
        ModeType.MODE_AWAY to R.id.armed_mode_away,
        ModeType.MODE_STAY to R.id.armed_mode_stay,
        ModeType.MODE_DISARMED to R.id.armed_mode_disarm,
    )

    fun setOnModeClickListener(l: (ModeType) -> Unit) {
        listener = l
    }

    fun showMode(modeType: ModeType) {
        mode = modeType
        // Before the view is created, or after it is destroyed, only the stored mode changes, and
        // onViewCreated applies it later.
        val root = view ?: return
        buttons.forEach { (m, id) ->
            val button = root.findViewById<TextView>(id)
            button.isSelected = m == modeType
            button.setTextColor(ContextCompat.getColor(root.context,
                if (m == modeType) R.color.armed_mode_selected else R.color.armed_mode_normal))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click lambda looks up listener when tapped, so no click is lost to a listener that
        // was set late; with none set, a tap does nothing.
        buttons.forEach { (m, id) ->
            view.findViewById<View>(id).setOnClickListener { listener?.invoke(m) }
        }
        // Replays the stored mode. Until one is given this is UNDEFINE, which has no entry in
        // buttons, so every button is drawn unselected in the normal colour.
        showMode(mode)
    }

    companion object {
        fun newInstance(): ArmedFragment = ArmedFragment()
    }
}
