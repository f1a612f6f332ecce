package unnamed

/** Where an activity ad push is shown: the page's scene name. */
open class AdPushConfig(val scene: String)

/** The pages that show activity ad pushes. */
object AdPushScene {
    @JvmField
    val SMART_SCENE = AdPushConfig("smartScene")
}
