/*
 * Hosts one page of a room card as a horizontal RecyclerView of sub-cards. Touches on the inner
 * list go to a gesture detector. The detector turns a confirmed single tap or a long press into
 * the card-level click or long-click callback. Bind builds a fresh layout manager and a fresh
 * RoomSubCardAdapter for the page's items.
 */
package com.calverex.smart.home.adv.card

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R.dimen
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.RoomCardSubDeviceBean
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.logHomeRoom
import unnamed.DisplayHelper

class RoomPagerDeviceViewHolder(
    val itemView: View,
    val editMode: Boolean,
    private val normalClickListener: View.() -> Unit,
    private val normalLongClickListener: View.() -> Boolean,
) :
    RecyclerView.ViewHolder(itemView) {
    private var mRoomSubAdapter: RoomSubCardAdapter? = null
    val listview: RecyclerView = itemView.findViewById(R.id.listview)

    init {

        logHome("RoomPagerDeviceViewHolder")
        val gestureDetector = GestureDetector(listview.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent?) {
                    super.onLongPress(e)
                    logHome("RoomPagerDeviceViewHolder gestureDetector setOnLongClickListener")
                    normalLongClickListener.invoke(listview)
                }

                // This runs only after the detector rules out a double tap, so a single tap
                // reaches the click callback after a short wait.
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    normalClickListener.invoke(listview)
                    return true
                }
            })
        listview.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false leaves the event to the RecyclerView, so scrolling and child touches
            // still work alongside the detector.
            return@setOnTouchListener false
        }
    }

    fun bind(bean: RoomCardSubDeviceBean, editMode: Boolean) {


        // This is the width handed to the sub-card adapter. For example, a 1080 px screen with a
        // 48 px margin gives 1032 px.
        val maxWidth = DisplayHelper.getScreenWidth() - itemView.context.resources.getDimensionPixelSize(
            dimen.room_card_margin
        )
        logHomeRoom("RoomPagerDeviceViewHolder :$maxWidth")
        listview.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // A new adapter is made on every bind, so no sub-card state carries over between pages.
        mRoomSubAdapter = RoomSubCardAdapter(
            LayoutInflater.from(itemView.context),
            editMode,
            maxWidth,
            normalClickListener,
            normalLongClickListener
        )
        listview.adapter = mRoomSubAdapter
        mRoomSubAdapter?.update(bean.page, editMode)

    }
}
