package unnamed

class FlagHolder : BaseInfoItem() {
    /**
     * Defaults to true, so a new holder starts out enabled.
     */
    private var enabled = true
}
