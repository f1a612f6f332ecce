package com.calverex.smart.mix.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.mix.home.bean.IMixRoomTagTabBean
import com.calverex.smart.mix.home.bean.MixHomeTabBean
import com.calverex.smart.mix.home.bean.MixRoomTabBean
import com.calverex.smart.mix.home.bean.MixRoomTagTabBean
import unnamed.BeanManager
import unnamed.CurrentUserProvider
import unnamed.RoomTagViewModel

/**
 * The room-tag home's data, shared by the home, its room pages and its guide (one instance per
 * activity): the current home's rooms grouped by tag (thing.m.room.group.list), the refreshing
 * state, and the tips' states. Rooms with no tag stand in the group with tag id 0; each of them
 * gets its own tab.
 */
class MixHomeViewModel(activity: FragmentActivity) : ViewModel() {

    private val appContext: Context = activity.applicationContext

    val refreshing = MutableLiveData<Boolean>()

    private val roomTagList = MutableLiveData<List<MixRoomTagTabBean>>()
    private val showGuide = MutableLiveData<Boolean>()
    private val networkState = MutableLiveData<Boolean>()
    private val touristTipChanged = MutableLiveData<Boolean>()
    private val changeServerTipVisible = MutableLiveData<Boolean>()
    private var rooms: List<RoomBean> = emptyList()
    private val business = Business()

    fun loadData() {
        networkState.value = NetworkUtil.networkAvailable(appContext)
        changeServerTipVisible.value = needShowChangeServerTip()
        val homeId = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L
        logHomeMix("MixHomeViewModel loadData homeId:$homeId")
        refreshing.value = true
        RoomTagViewModel.listGroups(business, homeId, object : Business.ResultListener<ArrayList<RoomGroupBean>> {
            override fun onSuccess(bizResponse: BusinessResponse?, groups: ArrayList<RoomGroupBean>?, apiName: String?) {
                val tags = groups.orEmpty().map { group ->
                    MixRoomTagTabBean(
                        group.roomGroupId,
                        group.roomGroupName ?: "",
                        ArrayList(group.rooms.orEmpty().map { MixRoomTabBean(it.roomId, it.roomName ?: "", group.roomGroupId) })
                    )
                }
                rooms = groups.orEmpty().flatMap { it.rooms.orEmpty() }
                roomTagList.value = tags
                touristTipChanged.value = true
                refreshing.value = false
                // The guide walks through the room tabs, so there must be one.
                showGuide.value = tags.any { it.roomList.isNotEmpty() }
            }

            override fun onFailure(bizResponse: BusinessResponse?, groups: ArrayList<RoomGroupBean>?, apiName: String?) {
                logHomeMix("MixHomeViewModel loadData onFailure:${bizResponse?.errorCode},${bizResponse?.errorMsg}")
                refreshing.value = false
            }
        })
    }

    fun onPullRefresh() {
        networkState.value = NetworkUtil.networkAvailable(appContext)
    }

    fun getRoomTagList(): LiveData<List<MixRoomTagTabBean>> = roomTagList

    fun getRoomTagListLiveData(): LiveData<List<MixRoomTagTabBean>> = roomTagList

    /** The home's tab first, then a tab for each tag that has rooms and one for each room with no tag. */
    fun buildRoomTagTabBeans(context: Context, tags: List<MixRoomTagTabBean>): List<IMixRoomTagTabBean> =
        listOf<IMixRoomTagTabBean>(MixHomeTabBean(context.getString(R.string.mix_home_tab_name))) +
            filterRoomTagList(context, tags)

    /** The tags that have rooms, and each room with no tag on its own. */
    fun filterRoomTagList(context: Context, tags: List<MixRoomTagTabBean>): List<IMixRoomTagTabBean> =
        tags.flatMap { tag ->
            when {
                tag.roomTagId == 0L -> tag.roomList
                tag.roomList.isEmpty() -> emptyList()
                else -> listOf(tag)
            }
        }

    /** The first tag that has rooms, or -1 when the home has none. */
    fun getDefaultRoomTagId(): Long =
        roomTagList.value?.firstOrNull { it.roomTagId != 0L && it.roomList.isNotEmpty() }?.roomTagId ?: -1L

    fun getRoomBean(roomId: Long): RoomBean? = rooms.firstOrNull { it.roomId == roomId }

    fun getShowGuide(): LiveData<Boolean> = showGuide

    fun getNetworkState(): LiveData<Boolean>? = networkState

    fun getNetworkLiveData(): LiveData<Boolean>? = networkState

    fun getTouristTipChanged(): LiveData<Boolean> = touristTipChanged

    fun getTouristLiveData(): LiveData<Boolean> = touristTipChanged

    fun getChangeServerTipVisible(): LiveData<Boolean> = changeServerTipVisible

    fun getChangeServerTipLiveData(): LiveData<Boolean> = changeServerTipVisible

    /** Nothing in this app turns the guest's "complete your account" tip off. */
    fun isTouristTipEnabled(): Boolean = true

    /** The home's device and group cards, by card key. */
    fun getHomeItemMap(): Map<String, HomeItemUIBean>? = BeanManager.deviceListController.getMap()

    fun getHomeItems(): List<HomeItemUIBean>? = getHomeItemMap()?.values?.toList()

    /** The notice about another service area stays until the user taps it away ("<username>_needShowTip"). */
    private fun needShowChangeServerTip(): Boolean {
        val username = CurrentUserProvider.getUserModel()?.user?.username
        return appContext.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)
            .getBoolean("${username}_needShowTip", false)
    }

    override fun onCleared() {
        business.onDestroy()
    }
}
