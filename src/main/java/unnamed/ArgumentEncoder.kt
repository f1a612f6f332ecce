package unnamed

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType

/** The values the scene pages' analytics events carry. */
object ArgumentEncoder {
    /** A scene type as its number ("1" tap-to-run, "2" automation). */
    @JvmStatic
    fun encodeSceneType(type: SceneType): String = type.type.toString()

    /** A scene's type as its number. */
    @JvmStatic
    fun encodeSceneType(scene: NormalScene): String = encodeSceneType(scene.sceneType())

    /** A scene as a run's check takes it ([SceneLoader]): the scene itself. */
    @JvmStatic
    fun encode(scene: NormalScene): NormalScene = scene

    /** A number (a condition kind) as the events carry it. */
    @JvmStatic
    fun encode(value: Int): String = value.toString()

    /** A saved scene's actions' and conditions' entity ids, each joined with "," (as [extractIdAndName] and [getThingIdAndName] give them). */
    @JvmStatic
    fun encodeThingIds(scene: NormalScene): Pair<String, String> =
        extractIdAndName(scene.actions.orEmpty()).first to getThingIdAndName(scene.conditions.orEmpty()).first

    /** The conditions' entity ids and names, each joined with ",". */
    @JvmStatic
    fun getThingIdAndName(conditions: List<com.calverex.smart.scene.model.condition.SceneCondition>): Pair<String, String> =
        conditions.joinToString(",") { it.entityId.orEmpty() } to conditions.joinToString(",") { it.entityName.orEmpty() }

    /** The actions' entity ids and names, each joined with ",". */
    @JvmStatic
    fun extractIdAndName(actions: List<com.calverex.smart.scene.model.action.SceneAction>): Pair<String, String> =
        actions.joinToString(",") { it.entityId.orEmpty() } to actions.joinToString(",") { it.entityName.orEmpty() }
}
