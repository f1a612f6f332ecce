package unnamed

/**
 * A kind of light scene the creation's type step offers (3 a custom scene, 4 a rhythm scene, 6 and 7 distributed
 * scenes, 999 the room's preset scenes): its name, whether it can be chosen here (else its tip says why), and whether
 * the user chose it.
 */
class LightSceneTypeItem(
    val sceneType: Int,
    val name: String,
    private val enabled: Boolean = true,
    val isVas: Boolean = false,
    val errorMsg: String? = null,
) {
    var isSelected: Boolean = false

    /** No AI creation service is in this app. */
    val supportAI: Boolean = false

    val isEnable: Boolean get() = enabled

    val tips: String? get() = errorMsg

    fun getType(): Int = sceneType

    fun isEnabled(): Boolean = enabled
}
