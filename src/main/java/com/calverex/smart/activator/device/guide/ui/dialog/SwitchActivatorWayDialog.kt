/*
 * Bottom sheet that lets the user pick between EZ and AP connection modes, each shown with a title
 * and an animated icon. Callers fill a Builder with optional titles, icon URLs and a selection
 * listener. build() inflates the layout, stores the views on the dialog, wires the close button
 * and the root layout, then applies titles, icons and click handlers in that order. Picking a mode
 * does not dismiss the dialog; the listener receives the dialog and decides what to do.
 */
package com.calverex.smart.activator.device.guide.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.dialog.BaseBottomDialog
import unnamed.ConnectionMode
import unnamed.ActivatorLogger

/**
 * 配网 切换dialog
 */
class SwitchActivatorWayDialog(context: Activity) : BaseBottomDialog(context) {
    /**
     * These stay null until Builder.build() assigns them, and every helper uses safe calls, so a
     * view missing from the layout is simply skipped.
     */
    private var ezTitleView: TextView? = null
    private var ezIconView: ImageView? = null
    private var apTitleView: TextView? = null
    private var apIconView: ImageView? = null

    private var ezButton: View? = null
    private var apButton: View? = null


    /**
     * Holds the settings until build(); each setter returns the builder for chaining, and any
     * value may stay null.
     */
    class Builder(private val context: Activity) {
        private var ezTitle: String? = null
        private var ezIcon: String? = null
        private var apTitle: String? = null
        private var apIcon: String? = null

        private var listener: SelectClickListener? = null

        fun build(): SwitchActivatorWayDialog {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_switch_activator_way, null, false)
            // Views are looked up inside apply so they land in the dialog's private fields, which
            // the nested Builder can reach.
            val dialog = SwitchActivatorWayDialog(context).apply {
                setContentView(view)
                ezTitleView = view.findViewById(R.id.tv_ez_title)
                ezIconView = view.findViewById(R.id.iv_ez_icon)
                apTitleView = view.findViewById(R.id.tv_ap_title)
                apIconView = view.findViewById(R.id.iv_ap_icon)
                ezButton = view.findViewById(R.id.ez_mode_item)
                apButton = view.findViewById(R.id.ap_mode_item)
            }

            // Looked up after setContentView, so the root inflated above can be found and passed
            // to initRootLayout.
            val layout = dialog.findViewById<ConstraintLayout>(R.id.cl_root)

            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
            dialog.initRootLayout(layout, dialog.window)

            // These run only after the view fields are assigned; before that, the safe calls would
            // find null views and set nothing.
            dialog.bindApTitle(apTitle)
            dialog.loadApIcon(apIcon)
            dialog.bindEzTitle(ezTitle)
            dialog.loadEzIcon(ezIcon)

            // A null listener still installs click handlers, and those handlers then do nothing.
            dialog.bindClickListeners(dialog, listener)
            return dialog
        }

        fun setEzIcon(ezIcon: String?): Builder {
            this.ezIcon = ezIcon
            return this
        }

        fun setEzTitle(ezTitle: String?): Builder {
            this.ezTitle = ezTitle
            return this
        }

        fun setApIcon(apIcon: String?): Builder {
            this.apIcon = apIcon
            return this
        }

        fun setApTitle(apTitle: String?): Builder {
            this.apTitle = apTitle
            return this
        }

        fun setSelectClickListener(listener: SelectClickListener?): Builder {
            this.listener = listener
            return this
        }

    }

    /**
     * The dialog is handed to the listener along with the mode, so the receiver can dismiss it.
     */
    fun bindClickListeners(dialog: Dialog, listener: SelectClickListener?) {
        ezButton?.setOnClickListener { v ->
            listener?.onSelect(dialog, ConnectionMode.EZ)
        }
        apButton?.setOnClickListener { v ->
            listener?.onSelect(dialog, ConnectionMode.AP)
        }
    }

    private fun bindEzTitle(ezTitle: String?) {
        // A null or whitespace-only title keeps the text defined in the layout.
        if (!ezTitle.isNullOrBlank()) ezTitleView?.text = ezTitle
    }

    private fun bindApTitle(apTitle: String?) {
        if (!apTitle.isNullOrBlank()) apTitleView?.text = apTitle
    }

    private fun loadEzIcon(ezIcon: String?) {
        loadIcon(ezIconView, ezIcon, R.drawable.thing_activator_select_ez_mode)
    }

    private fun loadApIcon(apIcon: String?) {
        loadIcon(apIconView, apIcon, R.drawable.thing_activator_select_ap_mode)
    }

    // Shows the default GIF first, then replaces it with the remote one if a URL is given
    private fun loadIcon(img: ImageView?, url: String?, defaultResId: Int) {
        ActivatorLogger.log("url = $url")
        img ?: return
        Glide.with(context).asGif().load(defaultResId).into(img)
        if (TextUtils.isEmpty(url)) return
        // This second request goes through a GifImageTarget rather than the ImageView, so when it
        // completes it replaces the default GIF and starts the animation.
        Glide.with(context).asGif().load(url).into(GifImageTarget(img))
    }

    /**
     * Receives the dialog and the chosen mode, EZ or AP, on each item click.
     */
    interface SelectClickListener {
        fun onSelect(dialog: Dialog, mode: ConnectionMode)
    }


}
