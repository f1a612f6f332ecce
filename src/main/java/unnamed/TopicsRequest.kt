package unnamed

/** A request for the device's ad topics: the asking ads SDK, and whether this call is recorded as an observation. */
class TopicsRequest @JvmOverloads constructor(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
)
