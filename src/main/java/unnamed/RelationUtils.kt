package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.sdk.ThingHomeSdk
import android.app.Activity
import android.view.View
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.familylist.api.AbsFamilyListService
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The scene part's view of the current relation (the home the user is in): written from its callers
 * (only the members the build's files call).
 */
object RelationUtils {
    /** True while a user is logged in. */
    @JvmStatic
    fun isLogin(): Boolean = ThingHomeSdk.getUserInstance()?.isLogin == true

    /** The current home's id, 0 with none (or no family service). */
    @JvmStatic
    fun currentRelationId(): Long = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L

    /** The current home's name ("" with none). */
    @JvmStatic
    fun currentRelationName(): String = familyService()?.getCurrentFamilyName() ?: ""

    /** The current home's id (the sort page's name for [currentRelationId]). */
    @JvmStatic
    fun getHomeId(): Long = currentRelationId()

    /** The current home's id (the scene home's tool bar name for [currentRelationId]). */
    @JvmStatic
    fun currentHomeId(): Long = currentRelationId()

    /** The current home's latitude (0 with none or no location). */
    @JvmStatic
    fun getLatitude(): Double = familyService()?.getCurrentHome()?.lat ?: 0.0

    /** The current home's longitude (0 with none or no location). */
    @JvmStatic
    fun getLongitude(): Double = familyService()?.getCurrentHome()?.lon ?: 0.0

    /** The family service, null when none is registered. */
    @JvmStatic
    fun familyService(): AbsFamilyService? = serviceOf<AbsFamilyService>()

    /** The family service (the name the scene editor's rows use). */
    @JvmStatic
    fun getFamilyService(): AbsFamilyService? = familyService()

    /** The signed-in user, null when none. */
    @JvmStatic
    fun getUser(): com.calverex.smart.android.user.bean.User? = ThingHomeSdk.getUserInstance()?.user

    /** The current home's rooms that hold any of these devices. */
    @JvmStatic
    fun getRoomsForDevices(devices: List<com.calverex.smart.sdk.bean.DeviceBean>): List<com.calverex.smart.home.sdk.bean.RoomBean> {
        val ids = devices.map { it.devId }.toSet()
        return familyService()?.roomList.orEmpty().filter { room -> room.deviceList.orEmpty().any { it.devId in ids } }
    }

    /** The room tag that holds the room [roomId], among [tags]. */
    @JvmStatic
    fun findRoomTagById(roomId: Long, tags: List<com.calverex.smart.scene.model.RoomTag>): com.calverex.smart.scene.model.RoomTag? =
        tags.firstOrNull { tag -> tag.rooms.any { it.roomId == roomId } }

    /** The current home's room [roomId] and the tag that holds it (each null when there is none). */
    @JvmStatic
    fun findRoomTagAndRoom(
        roomId: Long,
        tags: List<com.calverex.smart.scene.model.RoomTag>?,
    ): Pair<com.calverex.smart.scene.model.RoomTag?, com.calverex.smart.home.sdk.bean.RoomBean?> =
        Pair(tags?.let { findRoomTagById(roomId, it) }, familyService()?.roomList.orEmpty().firstOrNull { it.roomId == roomId })

    /** The user's avatar address, null or empty with none. */
    @JvmStatic
    fun avatarUrl(): String? = ThingHomeSdk.getUserInstance()?.user?.headPic

    /** True when the scene log entry is hidden: for a guest (no user logged in). */
    @JvmStatic
    fun isSceneLogHidden(): Boolean = !isLogin()

    /** Shows the user's homes (the family list pop-up) below anchor. */
    @JvmStatic
    fun showFamilyPopup(activity: Activity, anchor: View) {
        serviceOf<AbsFamilyListService>()?.show(activity, anchor)
    }

    /** The current home (id and name) now and on each change to another home. */
    @JvmStatic
    fun relationFlow(): Flow<Pair<Long, String>> = callbackFlow {
        trySend(currentRelationId() to currentRelationName())
        val observer = object : OnFamilyChangeObserver {
            override fun onFamilyShift(familyId: Long, familyName: String?) {
                trySend(familyId to (familyName ?: ""))
            }
        }
        val service = familyService()
        service?.registerFamilyChangeObserver(observer)
        awaitClose { service?.unregisterFamilyChangeObserver(observer) }
    }.distinctUntilChanged()

    /** The current home's id now and on each change to another home. */
    @JvmStatic
    fun relationIdFlow(): Flow<Long> = relationFlow().map { it.first }.distinctUntilChanged()

    /** The same as [relationIdFlow], as the scene home's service asks for it. */
    @JvmStatic
    fun observeRelationId(): Flow<Long> = relationIdFlow()

    /** The current home's id (the scene operate delegate's name for [currentRelationId]). */
    @JvmStatic
    fun homeId(): Long = currentRelationId()

    /** The current home's id (the run result page's name for [currentRelationId]). */
    @JvmStatic
    fun getCurrentHomeId(): Long = currentRelationId()

    /** No home to build a scene in (none chosen yet). */
    @JvmStatic
    fun isRelationUnavailable(): Boolean = currentRelationId() == 0L

    /** Whether a run skips checking the scene's devices: no setting in the tree skips it. */
    @JvmStatic
    fun isDeviceValidationSkipped(): Boolean = false

    /** Whether the home is a whole-house (space) home, as the whole-house service says; not without the service. */
    @JvmStatic
    fun isSpaceSupported(): Boolean =
        serviceOf<com.calverex.smart.home.adv.api.service.AbsWholeHouseService>()?.isSupportWholeHouse == true
    /** Whether the scene dashboard offers to close its recommendations: no line tells when it may, so it does not. */
    @JvmStatic
    fun canCloseRecommend(): Boolean = false
}

/** Whether the scene home's tool bar hides its head (avatar or home name); no setting in the tree hides it. */
fun AbsFamilyService.isToolBarHeadHidden(): Boolean = false
