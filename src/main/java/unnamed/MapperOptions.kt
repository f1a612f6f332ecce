package unnamed

/** Which of the home's items a device list mapper maps: its devices or its groups. */
class MapperOptions private constructor(val groups: Boolean) {
    companion object {
        @JvmStatic
        fun forDevices() = MapperOptions(false)

        @JvmStatic
        fun forGroups() = MapperOptions(true)
    }
}
