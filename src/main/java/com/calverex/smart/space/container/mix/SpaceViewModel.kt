package com.calverex.smart.space.container.mix

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.space.api.bean.SpacePanelBean
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import kotlinx.coroutines.launch
import unnamed.AddEntryDataSource
import unnamed.AppLogger
import unnamed.DataConverter
import unnamed.SpaceLayoutBuilder
import unnamed.SpaceRepositoryFactory

/**
 * The room page's (SpaceFragment) model: loads the room's space panel of the current home and
 * hands its layouts to the page's list; the last panel is kept for loads that may use the cache.
 * Its page is made only by AbsSpaceService.getRoomFragment, which nothing calls.
 */
internal class SpaceViewModel(
    private val fragment: Fragment,
    override val roomId: Long,
    private val repository: SpaceRepositoryFactory
) : ISpaceViewModel {

    private val builder = SpaceLayoutBuilder()
    private var panel: SpacePanelBean? = null
    private var list: AddEntryDataSource<ISpaceLayoutUIModel<*>>? = null
    private var forceRefresh = false
    private var open = false

    /** The cache is skipped while a refresh is forced. */
    fun shouldSkipCache(): Boolean = forceRefresh

    fun setForceRefresh(force: Boolean) {
        forceRefresh = force
    }

    fun currentSpaceId(): Long? = panel?.spacePanelInfo?.spaceId?.toLongOrNull()

    fun loadData(useCache: Boolean, batch: Boolean, firstLoad: Boolean, list: AddEntryDataSource<ISpaceLayoutUIModel<*>>?) {
        AppLogger.log("SpaceViewModel>>>loadData roomId:$roomId useCache:$useCache batch:$batch firstLoad:$firstLoad")
        this.list = list
        val cached = panel
        if (useCache && cached != null) {
            show(cached)
            return
        }
        val homeId = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L
        if (homeId == 0L) return
        repository.fetchPanels(homeId, arrayListOf(roomId.toString()), object : Business.ResultListener<ArrayList<SpacePanelBean>?> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<SpacePanelBean>?, apiName: String?) {
                show(panel)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<SpacePanelBean>?, apiName: String?) {
                bizResult?.firstOrNull()?.let { panel = it }
                show(panel)
            }
        })
    }

    /** The room's devices changed: the layouts are built again from the last panel. */
    fun refreshRoomDevices() {
        loadData(true, false, false, list)
    }

    private fun show(data: SpacePanelBean?) {
        fragment.lifecycleScope.launch {
            list?.submitList(builder.loadSpaceItems(roomId, data, open))
        }
    }

    override fun setOpen(open: Boolean) {
        this.open = open
    }

    override fun refresh(cache: Boolean) {
        loadData(cache, false, false, list)
    }

    override fun getScenesInRoom(roomId: Long): ArrayList<RoomInfoBean.SceneInRoom> =
        panel?.spacePanelRuleInfo?.mapTo(ArrayList()) { DataConverter.convert(it) } ?: ArrayList()
}
