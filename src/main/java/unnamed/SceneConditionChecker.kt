package unnamed

import com.calverex.smart.scene.model.NormalScene

/** The rules on an automation's conditions. */
object SceneConditionChecker {
    /** A timer condition's entity type. */
    private const val TIMER = 6

    /** When all conditions must hold, at most one timer can: two moments never hold at once. */
    @JvmStatic
    fun hasUnsupportedAndCondition(scene: NormalScene): Boolean =
        scene.conditions.orEmpty().count { it.entityType == TIMER } > 1
}
