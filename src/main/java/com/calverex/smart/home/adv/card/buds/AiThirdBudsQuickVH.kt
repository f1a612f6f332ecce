/*
 * Binds one quick-widget tile by mapping its id to a label and a light or dark icon, then choosing
 * the tile background from the current dark-mode state. Outside edit mode a tap passes the bound
 * item to quickClickBlock, and a long press goes to normalLongClickListener. Both icon and
 * background reflect the theme only as it is at bind time.
 */
package com.calverex.smart.home.adv.card.buds

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.AiThirdBudsDataBean
import com.calverex.smart.home.theme.api.isDarkMode

class AiThirdBudsQuickVH(
    itemView: View,
    private val editMode: Boolean,
    private val normalLongClickListener: (View) -> Boolean,
    private val quickClickBlock: (data: AiThirdBudsDataBean.QuickWidget) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    private val tvTxt: TextView = itemView.findViewById(R.id.tvTxt)

    fun getItemView(): View {
        return itemView
    }

    fun onBind(item: AiThirdBudsDataBean.QuickWidget) {
        // The triple is ordered as label string, light icon, dark icon, and the destructuring
        // below depends on that order. Only three ids are recognised, and any other id, including
        // a null one, yields null.
        val nameResIconRes: Triple<Int, Int, Int>? = when (item.id) {
            "face_to_face_translation" -> {
                (Triple(R.string.diyhome_adv_card_ai_buds_face_to_face, R.drawable.ic_home_adv_ai_third_buds_translate, R.drawable.ic_home_adv_ai_third_buds_translate_dark))
            }

            "live_recording" -> {
                Triple(
                    R.string.diyhome_adv_card_ai_buds_living_record,
                    R.drawable.ic_home_adv_ai_third_buds_record,
                    R.drawable.ic_home_adv_ai_third_buds_record_dark
                )
            }

            "simultaneous_interpretation" -> {
                Triple(
                    R.string.diyhome_adv_card_ai_buds_realtime_record,
                    R.drawable.ic_home_adv_ai_third_buds_si,
                    R.drawable.ic_home_adv_ai_third_buds_si_dark
                )
            }

            else -> {
                null
            }
        }
        // For an unknown id, the text and icon are cleared.
        if (nameResIconRes != null) {
            val (nameRes, iconRes, darkIcon) = nameResIconRes
            tvTxt.setText(nameRes)
            // For example, "live_recording" in dark mode shows the record label with the dark
            // record icon.
            ivIcon.setImageResource(if (isDarkMode()) darkIcon else iconRes)
        } else {
            tvTxt.text = null
            ivIcon.setImageDrawable(null)
        }

        val bgRes = if (isDarkMode()) {
            R.drawable.home_adv_card_ai_third_buds_item_dark
        } else {
            R.drawable.home_adv_card_ai_third_buds_item
        }
        itemView.setBackgroundResource(bgRes)
        // editMode is fixed for the holder, so a holder either sets listeners on every bind or
        // never does. Each bind replaces the listeners so that they capture the current item.
        if (!editMode) {
            itemView.setOnClickListener {
                quickClickBlock.invoke(item)
            }

            itemView.setOnLongClickListener {
                // The listener's Boolean is returned to the view, and true consumes the long press
                // so that no click follows it.
                normalLongClickListener.invoke(it)
            }
        }
    }
}
