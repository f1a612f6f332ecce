package unnamed

/** The state of the user's phone or SMS alarm service package, as the cloud gives it (0..3). */
enum class PackageStatus(val value: Int) {
    NONE(-1),
    NOT_PURCHASED(0),
    BOUGHT(1),
    EXPIRED(2),
    USED_UP(3);

    companion object {
        /** Unknown or missing values are NONE. */
        fun fromValue(value: Int?): PackageStatus = entries.firstOrNull { it.value == value } ?: NONE
    }
}
