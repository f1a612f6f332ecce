package unnamed

/**
 * Where the products whose recommendation each user has seen are kept: [context] is the settings
 * key of that JSON object ({userId: [productId, ...]}).
 */
class RedDotStore private constructor() {

    val context: String = "device_detail_recommend_seen"

    companion object {
        @JvmStatic
        val instance = RedDotStore()
    }
}
