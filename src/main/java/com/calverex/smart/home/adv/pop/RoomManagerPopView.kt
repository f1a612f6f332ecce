package com.calverex.smart.home.adv.pop

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.calverex.smart.family.bean.RoomGroupBean

/**
 * The room menu: the home's room tags, each with its rooms under it, and the rooms with no tag.
 * A tap on a line hands it to the listener and closes the menu.
 */
object RoomManagerPopView {

    fun showHub(
        context: Context,
        anchor: View,
        rootView: View,
        groups: List<RoomGroupBean>,
        asTab: Boolean,
        listener: RoomListItemClickListener
    ): PopupWindow {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(
            ScrollView(context).apply { addView(list) },
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply { setBackgroundDrawable(ColorDrawable(Color.WHITE)) }
        textBeans(groups, asTab).forEach { bean ->
            list.addView(TextView(context).apply {
                text = bean.name
                val dp = resources.displayMetrics.density
                setPadding((if (bean is RoomTagTextBean) 16 * dp else 32 * dp).toInt(), (10 * dp).toInt(), (24 * dp).toInt(), (10 * dp).toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (bean is RoomTagTextBean) 15f else 14f)
                if (bean is RoomTagTextBean) typeface = Typeface.DEFAULT_BOLD
                setOnClickListener {
                    popup.dismiss()
                    listener.onItemClick(bean)
                }
            })
        }
        if (rootView.isAttachedToWindow) {
            popup.showAsDropDown(anchor)
        }
        return popup
    }

    /** A tag's line (only as a tab, where a tag has its own page) and its rooms; the rooms with no tag last. */
    private fun textBeans(groups: List<RoomGroupBean>, asTab: Boolean): List<ITextBean> {
        val (tagged, untagged) = groups.partition { it.roomGroupId != 0L && !it.roomGroupName.isNullOrEmpty() }
        return tagged.flatMap { group ->
            val rooms = group.rooms.orEmpty()
            val header = if (asTab) {
                listOf(RoomTagTextBean(group.roomGroupName, group.roomGroupId, rooms.firstOrNull()?.roomId ?: -1L))
            } else {
                emptyList()
            }
            header + rooms.map { RoomTextBean(it.roomName ?: "", group.roomGroupId, it.roomId) }
        } + untagged.flatMap { group -> group.rooms.orEmpty().map { RoomTextBean(it.roomName ?: "", 0L, it.roomId) } }
    }
}
