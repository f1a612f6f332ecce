package com.calverex.smart.scene.home.widget.guidewindow

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView

/** The scene home's guide: a dialog that lists the guide's items (their texts), closed by a tap outside or back. */
class GuideLayerDialog private constructor(activity: Activity, items: Array<GuideItem?>) : Dialog(activity) {
    /** One item of the guide: its text and icon address. */
    class GuideItem(val context: String?, val iconUrl: String?)

    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            items.filterNotNull().forEach { item -> addView(TextView(activity).apply { text = item.context }) }
        })
        setCanceledOnTouchOutside(true)
    }

    class Builder(private val activity: Activity) {
        private var items: Array<GuideItem?> = emptyArray()
        private var onDismiss: (() -> Unit)? = null

        fun setItems(items: Array<GuideItem?>): Builder = apply { this.items = items }

        fun setOnDismissListener(listener: () -> Unit): Builder = apply { onDismiss = listener }

        fun build(): GuideLayerDialog = GuideLayerDialog(activity, items).apply {
            onDismiss?.let { listener -> setOnDismissListener { listener() } }
        }
    }
}
