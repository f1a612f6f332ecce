package unnamed

import java.util.UUID

/** Makes the recommendation id (utm_rtid) that ties a click on promoted content to what it opens: a fresh one per call. */
object RecommendIdGenerator {

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString().replace("-", "")

    @JvmStatic
    fun newId(): String = generate()

    @JvmStatic
    fun generateId(): String = generate()
}
