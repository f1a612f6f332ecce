package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.bean.FamilyBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The room-tag pages' shared state (RoomWithTagManagerActivity and its fragments): the family and
 * the user's role in it, and the home's rooms grouped by tag as the cloud keeps them (API
 * thing.m.room.group.*, named after these callers: the tree names no cloud API for tags). The
 * untagged rooms come in group 0, which has no name.
 */
class RoomTagViewModel : ViewModel() {

    val roomGroups = MutableLiveData<List<RoomGroupBean>>()
    val errorMessage = MutableLiveData<String?>()

    private var family: FamilyBean? = null
    private var homeId = 0L
    private var roleStatus = ROLE_MEMBER
    private var roomChanged = false
    private var sortChanged = false
    private var roomRemoved = false
    private val business = Business()

    fun setFamily(bean: FamilyBean?) {
        family = bean
        if (bean != null) homeId = bean.homeId
    }

    fun getFamily(): FamilyBean? = family

    fun setHomeId(id: Long) {
        homeId = id
    }

    fun getHomeId(): Long = homeId

    fun setRoleStatus(status: Int) {
        roleStatus = status
    }

    /** The role status of a home role: owner, administrator, or member (any other role). */
    fun getRoleStatus(role: Int): Int = when {
        role >= ROLE_OWNER -> ROLE_OWNER
        role >= ROLE_ADMIN -> ROLE_ADMIN
        else -> ROLE_MEMBER
    }

    fun isHomeOwner(): Boolean = roleStatus == ROLE_OWNER

    /** True once a room was added or removed here, so the caller reloads its rooms. */
    fun isRoomChanged(): Boolean = roomChanged

    /** True once a sort order was saved here. */
    fun isSortChanged(): Boolean = sortChanged

    /** True once a room was deleted on the sort page. */
    fun isRoomRemoved(): Boolean = roomRemoved

    /** A tag may be renamed by whoever manages the family's rooms. */
    fun isEditable(): Boolean = family?.isFamilyManagerPower ?: isHomeOwner()

    fun roomGroup(id: Long): RoomGroupBean? = roomGroups.value?.firstOrNull { it.roomGroupId == id }

    /** Loads the current family's room groups when no home id was given; [onLoaded] follows their delivery. */
    fun refreshRooms(onLoaded: (() -> Unit)? = null) {
        if (homeId <= 0) {
            homeId = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L
        }
        if (homeId <= 0) return
        listGroups(business, homeId, listener {
            roomGroups.value = it
            onLoaded?.invoke()
        })
    }

    fun createRoom(name: String, onDone: (Boolean) -> Unit) {
        ThingHomeSdk.newHomeInstance(homeId).addRoom(name, object : IThingResultCallback<RoomBean> {
            override fun onSuccess(result: RoomBean?) {
                roomChanged = true
                onDone(true)
                refreshRooms()
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                onDone(false)
                this@RoomTagViewModel.errorMessage.value = errorMessage
            }
        })
    }

    fun createRoomGroup(name: String, onDone: (Boolean) -> Unit) =
        change(API_ADD, onDone, "name" to name)

    fun updateRoomGroup(id: Long, name: String, onDone: (Boolean) -> Unit) =
        change(API_RENAME, onDone, "roomGroupId" to id, "name" to name)

    fun deleteRoomGroup(id: Long, onDone: (Boolean) -> Unit) =
        change(API_DELETE, onDone, "roomGroupId" to id)

    /** Puts exactly [roomIds], in this order, under the tag [id]; rooms it had before and not now leave it. */
    fun saveGroupRooms(id: Long, roomIds: List<Long>, onDone: (Boolean) -> Unit) {
        val groupIds = roomGroups.value.orEmpty().filter { it.roomGroupId != 0L }.map { it.roomGroupId.toString() }
        change(API_SAVE, onDone, "groupIds" to groupIds, "relations" to mapOf(id.toString() to roomIds))
    }

    /** Saves the tags' order ([tags], group 0 left out) and each group's room ids in order. */
    fun saveSort(tags: List<String>, sortMap: Map<String, List<String>>, onDone: (Boolean) -> Unit) {
        saveRelations(business, homeId, tags, sortMap, listener({ onDone(false) }) {
            sortChanged = true
            refreshRooms { onDone(true) }
        })
    }

    fun deleteRoom(roomId: Long, onDone: (Boolean) -> Unit) {
        ThingHomeSdk.newHomeInstance(homeId).removeRoom(roomId, object : IResultCallback {
            override fun onSuccess() {
                roomRemoved = true
                roomChanged = true
                onDone(true)
                refreshRooms()
            }

            override fun onError(code: String?, error: String?) {
                onDone(false)
                errorMessage.value = error
            }
        })
    }

    private fun change(api: String, onDone: (Boolean) -> Unit, vararg post: Pair<String, Any>) {
        business.asyncRequestString(params(api, homeId, *post), listener<String>({ onDone(false) }) {
            onDone(true)
            refreshRooms()
        })
    }

    private fun <T> listener(onFail: () -> Unit = {}, onSuccess: (T) -> Unit) = object : Business.ResultListener<T> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
            onFail()
            errorMessage.value = bizResponse?.errorMsg
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T, apiName: String?) {
            onSuccess(bizResult)
        }
    }

    override fun onCleared() {
        business.onDestroy()
    }

    /** The result code of a saved room tag (RoomManagerViewModel.resultCode); the room's tag page closes on it. */
    object L_8 {
        const val code = 8
    }

    companion object {
        const val ROLE_MEMBER = 0
        const val ROLE_ADMIN = 1
        const val ROLE_OWNER = 2
        const val API_LIST = "thing.m.room.group.list"
        const val API_ADD = "thing.m.room.group.add"
        const val API_RENAME = "thing.m.room.group.name.update"
        const val API_DELETE = "thing.m.room.group.delete"
        const val API_SAVE = "thing.m.room.group.relation.save"

        /* The room-tag requests, one form for every page that lists or changes tags. */
        fun listGroups(business: Business, homeId: Long, listener: Business.ResultListener<ArrayList<RoomGroupBean>>) =
            business.asyncArrayList(params(API_LIST, homeId), RoomGroupBean::class.java, listener)

        fun addGroup(business: Business, homeId: Long, name: String, listener: Business.ResultListener<Long>) =
            business.asyncRequest(params(API_ADD, homeId, "name" to name), Long::class.javaObjectType, listener)

        fun saveRelations(business: Business, homeId: Long, groupIds: List<String>, relations: Map<String, List<Any>>,
                          listener: Business.ResultListener<String>) =
            business.asyncRequestString(params(API_SAVE, homeId, "groupIds" to groupIds, "relations" to relations), listener)

        private fun params(api: String, homeId: Long, vararg post: Pair<String, Any>) = ApiParams(api, "1.0").apply {
            putPostData("homeId", homeId)
            post.forEach { putPostData(it.first, it.second) }
        }
    }
}
