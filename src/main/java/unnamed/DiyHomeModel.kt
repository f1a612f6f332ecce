package unnamed

/**
 * The DIY home page's model, as DiyHomeRepository builds it from the user's DIY home data: the home
 * card, the DIY mode, and each DIY feature's row (shown or not, on or off).
 */
data class DiyHomeModel(
    val infoCard: HomeInfoCard,
    val modeData: DiyModeData,
    val securityProtection: BoolToggleItem,
    val wholeHouseLighting: BoolToggleItem,
    val diyRoom: DiyRoomItem,
    val diyScene: BoolToggleItem,
    val autoUpdate: Boolean,
    /** The add-home entrance row (config device_home_page). */
    val addHomeItem: DiySwitchItem = DiySwitchItem(false, false),
    /** The rooms' light shortcut row (config room_light_shortcut). */
    val lightShortcutItem: DiySwitchItem = DiySwitchItem(false, false),
    /** The whole-home room tab row (config whole_home_room_tab). */
    val toggleItem: DiySwitchItem = DiySwitchItem(false, false),
    /** The pro mode's trial rights the cloud offers (none: the rights row shows nothing). */
    val rightsItem: DiyRightsItem = DiyRightsItem("", ""),
    /** Where the rights row leads once the trial is over. */
    val actionItem: DiyRightsAction? = null,
    /** The pro mode's rights, listed on its goods row. */
    val proRights: List<String>? = null
) {
    fun rights(): DiyRightsItem = rightsItem

    fun action(): DiyRightsAction? = actionItem

    /** The DIY mode, as the mode rows read it. */
    val diyModeData: DiyModeData get() = modeData
}

/** A DIY setting's switch row: shown while the user's DIY data holds the setting, on while its value is "1". */
data class DiySwitchItem(val isEnabled: Boolean, val isChecked: Boolean) {
    val isShown: Boolean get() = isEnabled
}

/** The home card: the DIY home's name, the user's nickname, and whether the home is still to be created. */
data class HomeInfoCard(val homeName: String, val nickname: String, val needCreate: Boolean)

/** A feature row with a switch: whether it is shown and whether it is on. */
data class BoolToggleItem(val visible: Boolean, val enabled: Boolean)

/** The DIY room row: shown, on, and the area unit its rooms are measured in ("0" or "1"; empty while unset). */
data class DiyRoomItem(val visible: Boolean, val enabled: Boolean, val areaUnit: String)

/** The pro mode's trial rights: status "0" a trial to take, "1" taken, "2" over; shown while the cloud offers one. */
class DiyRightsItem(private val statusCode: String, private val titleText: String) {
    fun status(): String = statusCode

    fun title(): String = titleText

    fun shouldShow(): Boolean = statusCode.isNotEmpty()
}

/** The address the rights row opens. */
class DiyRightsAction(private val link: String) {
    fun url(): String = link
}
