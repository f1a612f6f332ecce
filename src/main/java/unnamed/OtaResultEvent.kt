package unnamed

/** Posted on the SDK's event bus when a device's upgrade ends: result 0 success, 1 failure, 2 timeout. */
class OtaResultEvent {
    var devId: String? = null
    private var outcome = -1

    fun setResult(result: Int) {
        outcome = result
    }

    fun getResult(): Int = outcome
}
