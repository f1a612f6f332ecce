package com.calverex.smart.mix.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.mix.cy.MixHomeAdvFragment
import com.calverex.smart.mix.home.bean.IMixRoomTagTabBean
import com.calverex.smart.mix.home.bean.MixHomeTabBean
import com.calverex.smart.mix.home.bean.MixRoomTabBean
import com.calverex.smart.mix.home.bean.MixRoomTagTabBean
import com.calverex.smart.mix.rooms.MixHomeRoomFragment
import com.calverex.smart.widget.IPageTitleHolder

/**
 * The room-tag home's pages: the home's cards, a room tag's rooms, or one room. A page is known
 * by its tab's kind and id, so a page whose tab stays keeps its fragment across updates.
 */
class MixRoomTabAdapter(fragment: Fragment, private val callback: OnListChangeCallback) :
    FragmentStateAdapter(fragment), IPageTitleHolder {

    private val tabs = mutableListOf<IMixRoomTagTabBean>()

    fun update(list: List<IMixRoomTagTabBean>) {
        callback.onListStartUpdate()
        if (list != tabs) {
            tabs.clear()
            tabs.addAll(list)
            notifyDataSetChanged()
        }
        callback.onListChanged(tabs.size)
    }

    fun getTabBean(position: Int): IMixRoomTagTabBean? = tabs.getOrNull(position)

    /** The position of the tab with this id (a room's or a tag's), or -1. */
    fun findPositionById(id: Long): Int = tabs.indexOfFirst { it !is MixHomeTabBean && it.id == id }

    override fun getRoomNameAt(position: Int): String = tabs.getOrNull(position)?.name ?: ""

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long = pageKey(tabs[position])

    override fun containsItem(itemId: Long): Boolean = tabs.any { pageKey(it) == itemId }

    override fun createFragment(position: Int): Fragment = when (val tab = tabs[position]) {
        is MixRoomTagTabBean -> MixHomeRoomTagFragment.newInstance(tab)
        is MixRoomTabBean -> MixHomeRoomFragment.newInstance(tab)
        else -> MixHomeAdvFragment.create()
    }

    // Rooms and tags have positive ids; a tag's key is negative and the home's page is 0.
    private fun pageKey(tab: IMixRoomTagTabBean): Long = when (tab) {
        is MixRoomTagTabBean -> -tab.id - 1
        is MixRoomTabBean -> tab.id + 1
        else -> 0L
    }
}
