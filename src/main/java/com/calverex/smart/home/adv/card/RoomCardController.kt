package com.calverex.smart.home.adv.card

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.home.adv.IHomeViewModel
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.RoomCardBean
import com.calverex.smart.home.adv.api.ui.HomeCardData

/**
 * The room card (card type 6): the room's name over a pager of its devices and scenes
 * (RoomPagerDeviceAdapter). A tap on the card opens the room's page; a tap on a device there
 * opens it scrolled to the devices; a long press anywhere is the card's.
 */
internal class RoomCardController(
    type: Int,
    private val viewModel: IHomeViewModel,
    editMode: Boolean
) : BaseViewController(type, R.layout.home_adv_card_room, viewModel, editMode) {
    private var nameView: TextView? = null
    private var pagerAdapter: RoomPagerDeviceAdapter? = null

    override fun onViewCreated(view: View) {
        nameView = view.findViewById(R.id.name)
        val adapter = RoomPagerDeviceAdapter(
            LayoutInflater.from(view.context),
            editMode,
            { if (isValid()) viewModel.gotoRoomPage(roomId(), true) else view.performClick() },
            { onLongClick(view) }
        )
        view.findViewById<ViewPager2>(R.id.pager).adapter = adapter
        pagerAdapter = adapter
    }

    private fun isValid() = currentData.cardState == 0

    private fun roomId(): Long = (currentData.data as? RoomCardBean)?.id ?: 0L

    override fun onCardClicked(view: View, cardData: HomeCardData): Boolean {
        val room = cardData.data as? RoomCardBean ?: return false
        viewModel.gotoRoomPage(room.id, false)
        return true
    }

    override fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean) {
        val room = data as? RoomCardBean ?: return
        nameView?.text = room.name
        pagerAdapter?.update(room, editMode)
    }

    override fun provideThemeTag(): String = "room"

    override fun provideThemeView(view: View): View = view

    override fun reset(view: View) {
        nameView?.text = null
    }
}
