package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.evaluation.view.MaxHeightRecyclerView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.RoomTag
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.scenarioV2BatchControlTypeArray
import com.example.smarthome.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** How one action of a scene run went: not known yet, done, or failed. */
enum class ActionResultType {
    EXECUTE_ACTION_RESULT_INITIALIZE,
    EXECUTE_ACTION_RESULT_SUCCESS,
    EXECUTE_ACTION_RESULT_FAILED
}

/** One action's row of a scene run's results (a batch control action's group by its index). */
class ItemModel(
    val finished: Boolean,
    val action: SceneAction,
    val resultType: ActionResultType,
    val groupIndex: Int = -1
) {
    fun toDebugString(): String = "${action.id ?: action.entityId}#$groupIndex:$resultType"
}

fun List<ItemModel>.debugFormat(): String = joinToString(", ") { it.toDebugString() }

/** An object's identity hash, for logs. */
val Any?.hashId: String
    get() = DebugFormatter.hash(this)

/** A result row with the home's room tags (which name the room of the action's device). */
class ExecuteResultItem(val actionItem: ItemModel, val roomTags: List<RoomTag>) {
    /** The room of the action's device, null when no tag holds it. */
    fun roomName(): String? {
        val roomId = action().entityId?.let { ThingHomeSdk.getDataInstance().getDeviceRoomBean(it)?.roomId } ?: return null
        return roomTags.flatMap { it.rooms }.firstOrNull { it.roomId == roomId }?.roomName
    }

    private fun action() = actionItem.action
}

val executeResultDiffCallback = object : DiffUtil.ItemCallback<ExecuteResultItem>() {
    override fun areItemsTheSame(oldItem: ExecuteResultItem, newItem: ExecuteResultItem): Boolean =
        oldItem.actionItem.action.entityId == newItem.actionItem.action.entityId &&
            oldItem.actionItem.groupIndex == newItem.actionItem.groupIndex

    override fun areContentsTheSame(oldItem: ExecuteResultItem, newItem: ExecuteResultItem): Boolean =
        oldItem.actionItem.resultType == newItem.actionItem.resultType && oldItem.roomName() == newItem.roomName()
}

/** What an action does, as its row says it: the device's name (or the action's executor) and the values it sends. */
fun SceneAction.describeActionItem(context: Context): String {
    val device = entityId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
    val target = device?.getName() ?: entityId ?: actionExecutor.orEmpty()
    val values = executorProperty.orEmpty().entries.joinToString(", ") { "${it.key}: ${it.value}" }
    return if (values.isEmpty()) target else "$target ($values)"
}

/**
 * A scene run's results per action: a device action is done when its device (online) holds the values
 * the action sent, else it failed; an action on no device is done once the cloud ran the scene.
 */
object SceneRepository2 {
    fun loadItems(params: UseCaseParams): Flow<List<ItemModel>> = flow {
        emit(params.actions.flatMap { action ->
            if (action.actionExecutor in scenarioV2BatchControlTypeArray) {
                action.relationGroup.groups.indices.map { ItemModel(true, action, ActionResultType.EXECUTE_ACTION_RESULT_SUCCESS, it) }
            } else {
                listOf(ItemModel(true, action, resultOf(action)))
            }
        })
    }

    private fun resultOf(action: SceneAction): ActionResultType {
        if (action.actionExecutor != null && action.actionExecutor != "dpIssue") return ActionResultType.EXECUTE_ACTION_RESULT_SUCCESS
        val device = action.entityId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
        val done = device != null && device.isOnline &&
            action.executorProperty.orEmpty().all { (dp, value) -> device.dps[dp]?.toString() == value?.toString() }
        return if (done) ActionResultType.EXECUTE_ACTION_RESULT_SUCCESS else ActionResultType.EXECUTE_ACTION_RESULT_FAILED
    }
}

/** The run result dialog's views (layout scene_execute_result). */
class ExecuteResultBinding private constructor(val root: View) {
    val clContent: View = root.findViewById(R.id.scene_execute_content)
    val tvSceneName: TextView = root.findViewById(R.id.scene_execute_name)
    val ivClose: ImageView = root.findViewById(R.id.scene_execute_close)
    val recyclerView: MaxHeightRecyclerView = root.findViewById(R.id.scene_execute_list)
    val llSecondConfirmCheck: View = root.findViewById(R.id.scene_execute_second_confirm)
    val ivCheckbox: ImageView = root.findViewById(R.id.scene_execute_checkbox)
    val llExecuteResultPreviewOperate: View = root.findViewById(R.id.scene_execute_preview_operate)
    val tvExecuteCancel: TextView = root.findViewById(R.id.scene_execute_cancel)
    val viewVerticalDivider: View = root.findViewById(R.id.scene_execute_divider)
    val tvExecuteConfirm: TextView = root.findViewById(R.id.scene_execute_confirm)
    val llExecuteResultRetryOperate: View = root.findViewById(R.id.scene_execute_retry_operate)
    val tvExecuteRetry: TextView = root.findViewById(R.id.scene_execute_retry)
    val tvExecuteOk: TextView = root.findViewById(R.id.scene_execute_ok)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ExecuteResultBinding =
            ExecuteResultBinding(inflater.inflate(R.layout.scene_execute_result, parent, attach))
    }
}

/** A run result row's views (layout scene_execute_result_item). */
class ExecuteResultItemBinding private constructor(val root: View) {
    val name: TextView = root.findViewById(R.id.scene_execute_item_name)
    val room: TextView = root.findViewById(R.id.scene_execute_item_room)
    val state: TextView = root.findViewById(R.id.scene_execute_item_state)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ExecuteResultItemBinding =
            ExecuteResultItemBinding(inflater.inflate(R.layout.scene_execute_result_item, parent, attach))
    }
}

/** A run result row: what the action does, its device's room, and how it went. */
class ExecuteResultViewHolder(private val binding: ExecuteResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ExecuteResultItem) {
        val context = binding.root.context
        binding.name.text = item.actionItem.action.describeActionItem(context)
        binding.room.text = item.roomName().orEmpty()
        binding.state.setText(
            when (item.actionItem.resultType) {
                ActionResultType.EXECUTE_ACTION_RESULT_INITIALIZE -> R.string.scene_execute_state_waiting
                ActionResultType.EXECUTE_ACTION_RESULT_SUCCESS -> R.string.scene_execute_state_done
                ActionResultType.EXECUTE_ACTION_RESULT_FAILED -> R.string.scene_execute_state_failed
            }
        )
    }
}
