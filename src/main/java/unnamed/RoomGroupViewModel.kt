/*
 * Publishes the room groups of the current home. loadGroups first sets a local value, either the
 * cached groups or a single group built from the home's rooms. It then requests fresh groups and
 * replaces the value when they arrive.
 */
package unnamed

import android.app.Application
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import kotlinx.coroutines.flow.StateFlow

class RoomGroupViewModel(application: Application) : AppContextViewModel(application) {
    /**
     * Starts as null, so observers can tell "not loaded" apart from an empty list.
     */
    private val mutableGroups = StateFlowFactory.create<List<RoomGroupBean>?>(null)
    val groups: StateFlow<List<RoomGroupBean>?> = ChannelFlows.toStateFlow(mutableGroups)

    /**
     * The service and homeId are read once at construction; homeId is 0 when the service can't be
     * found.
     */
    private val familyService: AbsFamilyService? = ServiceLocator.getInstance().getService(AbsFamilyService::class.java.name) as AbsFamilyService?
    private val homeId: Long = if (familyService != null) familyService.getCurrentHomeId() else 0

    private fun loadSavedGroups(): List<RoomGroupBean> {
        return FamilyUseCaseProvider.getInstance().getCachedRoomGroups(homeId).orEmpty()
    }

    fun loadGroups() {
        val cached = loadSavedGroups()
        if (!cached.isEmpty()) {
            // Filtering can leave this empty even though the cache had groups; the home-built
            // fallback is not tried in that case.
            mutableGroups.value = filterNonEmptyGroups(cached)
        } else {
            mutableGroups.value = buildRoomGroupsFromHome()
        }

        FamilyUseCaseProvider.getInstance().requestRoomGroups(homeId, object : IResponse<ArrayList<RoomGroupBean>> {
            override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                mutableGroups.value = filterNonEmptyGroups(result)
            }

            // On failure the current value stays unless the cache holds groups, so a home-built
            // group remains published.
            override fun onError(errorCode: String?, errorMessage: String?) {
                val fallback = loadSavedGroups()
                if (fallback.isNotEmpty()) {
                    mutableGroups.value = filterNonEmptyGroups(fallback)
                }
            }
        })
    }

    /**
     * Keeps the order and drops groups whose room list is empty: groups with 2, 0 and 3 rooms give
     * the first and third.
     */
    fun filterNonEmptyGroups(groups: List<RoomGroupBean>): List<RoomGroupBean> {
        val filtered = ArrayList<RoomGroupBean>()
        var i = 0
        while (i < groups.size) {
            val group = groups[i]
            if (!group.rooms.isEmpty()) {
                filtered.add(group)
            }
            i++
        }
        return filtered
    }

    // Builds a single group holding all rooms of the current home.
    private fun buildRoomGroupsFromHome(): ArrayList<RoomGroupBean> {
        val currentHome = if (familyService != null) familyService.getCurrentHome() else null
        // No home, a null room list or no rooms all yield an empty list instead of a group with no
        // rooms.
        if (currentHome == null || currentHome.getRooms() == null || currentHome.getRooms()!!.isEmpty()) {
            return ArrayList()
        }

        val group = RoomGroupBean()
        group.rooms = ArrayList()
        for (room in currentHome.getRooms()!!) {
            group.rooms.add(com.calverex.smart.family.bean.RoomBean(room.getRoomId(), room.getName(), 0, room.getDisplayOrder()))
        }

        val groups = ArrayList<RoomGroupBean>()
        groups.add(group)
        return groups
    }
}
