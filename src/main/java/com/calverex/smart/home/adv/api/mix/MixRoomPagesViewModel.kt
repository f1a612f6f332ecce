package com.calverex.smart.home.adv.api.mix

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService

/**
 * The room-tag home's pages (one per activity): the selected tab, the room each tag's page
 * shows, and the events the room pages follow ("room_page_tab_change", "room_page_refresh_event";
 * the home's own page gets "homeadv_page_tab_change").
 */
class MixRoomPagesViewModel : ViewModel() {

    /** The selected tab; the home's page is tab 0. */
    val currentTabIndex = MutableLiveData<Int>()

    /** The room the selected page shows (-1 on the home's page). */
    val currentRoomIdObserver = MutableLiveData<Long>()

    /** Set true when the selected room's page is asked to load again without its cache (SpaceFragment). */
    val refreshing = MutableLiveData<Boolean>()

    /** A room a tag's page is asked to show. */
    val roomTabChangeObserver = MutableLiveData<Long>()

    private val roomTabs = mutableListOf<MixRoomTab>()
    private var currentTagId = -1L

    fun initRoomInfo(tabs: List<MixRoomTab>) {
        // A tag that stays keeps the room its page shows; a new tag starts with its first room.
        val kept = tabs.map { tab -> roomTabs.firstOrNull { it.roomTagId == tab.roomTagId } ?: tab }
        roomTabs.clear()
        roomTabs.addAll(kept)
    }

    /** A tab of the home's pager is selected: a room (tagId -1), a tag (roomId -1) or the home (both -1). */
    fun setCurrentRoomInfo(position: Int, tagId: Long, roomId: Long) {
        currentTabIndex.value = position
        currentTagId = tagId
        currentRoomIdObserver.value = if (tagId != -1L) {
            roomTabs.firstOrNull { it.roomTagId == tagId }?.roomId ?: -1L
        } else {
            roomId
        }
    }

    /** A room is selected inside a tag's page. */
    fun setCurrentRoomInfo(tagId: Long, roomId: Long) {
        roomTabs.firstOrNull { it.roomTagId == tagId }?.roomId = roomId
        if (tagId == currentTagId) {
            currentRoomIdObserver.value = roomId
        }
    }

    fun notifyRoomTabChange(roomId: Long) {
        roomTabChangeObserver.value = roomId
    }

    fun isCurrentHomePage(): Boolean = (currentTabIndex.value ?: 0) == 0

    fun notifyRoomPageTabChange(isEnter: Boolean) {
        val block = if (isCurrentHomePage()) "homeadv_page_tab_change" else "room_page_tab_change"
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlock(block, Bundle().apply {
            putBoolean("isEnter", isEnter)
        })
    }

    fun notifyRoomPageRefreshEvent(isPullRefresh: Boolean) {
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlock("room_page_refresh_event", Bundle().apply {
            putBoolean("isPullRefresh", isPullRefresh)
            putLong("roomId", currentRoomIdObserver.value ?: -1L)
        })
    }

    fun refreshCurrentRoomPage() {
        refreshing.value = true
        notifyRoomPageRefreshEvent(false)
    }

    /** A family switch: the pages start again from the home's page. */
    fun clear() {
        roomTabs.clear()
        currentTagId = -1L
        currentTabIndex.value = 0
        currentRoomIdObserver.value = -1L
    }

    fun destroy() {
        clear()
    }
}
