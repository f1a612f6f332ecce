package unnamed

/** Whether a service area switch is under way (the switch pages clear it when it ends). */
object SwitchServiceAreaManager {
    @Volatile
    private var switching = false

    fun setSwitching(switching: Boolean) {
        this.switching = switching
    }
}
