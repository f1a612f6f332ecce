package unnamed

/** One interest topic of the device's ad topics: its taxonomy and model versions and its id. */
data class TopicItem(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
