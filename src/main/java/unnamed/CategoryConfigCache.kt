package unnamed

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean

/**
 * The add-device flow's choices: the room it puts new devices in (0: none chosen), the category the
 * user opened (DeviceListNavigator.openCategory).
 */
object CategoryConfigCache {
    @Volatile
    private var currentCategory: CategoryLevelThirdBean? = null

    @JvmStatic
    fun setCurrentCategory(category: CategoryLevelThirdBean?) {
        currentCategory = category
    }

    @JvmStatic
    fun getCurrentCategory(): CategoryLevelThirdBean? = currentCategory

    /** Whether the guide offers EZ and AP pairing as one way: no switch of this app turns it on. */
    @JvmStatic
    val isEzApEnabled: Boolean = false

    /** No page of this app turns simple mode on (SettingDisplayManager). */
    @JvmStatic
    fun isSimpleMode(): Boolean = false

    /** The category list's version: the cloud's category lists are not held here, so none (0). */
    @JvmStatic
    fun getVersion(): Int = 0

    @Volatile
    private var roomId: Long = 0L

    @JvmStatic
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    @JvmStatic
    fun getRoomId(): Long = roomId

    /** The link mode the guide's scan page pairs in (-1: none); the reset guide's steps read it. */
    @Volatile
    private var configMode: Int = -1

    @JvmStatic
    fun setConfigMode(mode: Int) {
        configMode = mode
    }

    @JvmStatic
    fun getConfigMode(): Int = configMode

    /** How many EZ search runs have failed since the app started (the failure pages count them). */
    @Volatile
    private var ezFailCount = 0

    @JvmStatic
    fun getEzFailCount(): Int = ezFailCount

    @JvmStatic
    fun setEzFailCount(count: Int) {
        ezFailCount = count
    }
}
