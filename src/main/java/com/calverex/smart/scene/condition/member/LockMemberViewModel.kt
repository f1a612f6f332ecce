/*
 * Lets the user pick lock members as a scene condition. It loads the member list, marks members
 * already chosen in an existing condition, and builds a condition from the checked members. Device
 * condition data is shared as a StateFlow, which submitCondition reads for the sub-entity id. The
 * entityId used at submit time is set while an existing condition is read, so loadMembers with a
 * valid doorIndex should run before submitCondition. Checked state only changes by replacing
 * members, never by editing them in place.
 */
package com.calverex.smart.scene.condition.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.successOr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.DeviceConditionBuilder
import unnamed.FeatureFlags
import unnamed.LoadDeviceCondsUseCase
import unnamed.LoadEditDeviceCondUseCase
import unnamed.LoadEditSceneUseCase
import unnamed.LoadLockDeviceMemberListUseCase
import unnamed.RelationUtils
import unnamed.StateFlowFactory
import unnamed.TriggerType
import unnamed.defaultSharingStarted
import unnamed.UpdateEditConditionUseCase

@HiltViewModel
class LockMemberViewModel @Inject constructor(
    private val loadLockDeviceMemberListUseCase: LoadLockDeviceMemberListUseCase,
    private val loadDeviceCondsUseCase: LoadDeviceCondsUseCase,
    private val loadEditDeviceCondUseCase: LoadEditDeviceCondUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase
) : ViewModel() {

    /**
     * Changed only by replacing the whole list, so collectors always see a new value.
     */
    private val _members: MutableStateFlow<List<LockDeviceMember>> =
        StateFlowFactory.create(emptyList<LockDeviceMember>())
    val members: StateFlow<List<LockDeviceMember>> = _members

    /**
     * Filled from an edited condition of entity type 11; while null, submitCondition sends an
     * empty id.
     */
    var entityId: String? = null

    /**
     * Holds null until the first upstream emission; a failed result becomes an empty list, not
     * null.
     */
    private val deviceData: StateFlow<List<DeviceData>?> =
        DeviceCondListFlow(loadDeviceCondsUseCase.execute(Unit)).stateIn(
            viewModelScope,
            defaultSharingStarted(),
            null
        )

    init {
        viewModelScope.launch {
            // Keeps deviceData collected for the life of the ViewModel, so its value is ready when
            // submitCondition reads it.
            deviceData.collect(DeviceCondLogCollector)
        }
    }

    /**
     * A null or negative doorIndex means a new condition, so only the member list is loaded.
     */
    fun loadMembers(doorIndex: Int?) {
        viewModelScope.launch {
            val sceneId = RelationUtils.currentRelationId()
            val result = loadLockDeviceMemberListUseCase.execute(sceneId)
            val list = result.getData() ?: emptyList()
            _members.emit(list)
            // These launches start after the members are emitted, so toggleMembers works on the
            // loaded list.
            if (doorIndex != null && doorIndex > -1) {
                viewModelScope.launch {
                    loadEditSceneUseCase.execute(Unit)
                        .collect(SceneConditionCollector(doorIndex))
                }

                viewModelScope.launch {
                    val id = RelationUtils.currentRelationId()
                    val conditionType = TriggerType.LOCK_MEMBER_GO_HOME.type
                    // The result is only logged here; nothing in this class keeps it.
                    val result = loadEditDeviceCondUseCase.execute(
                        Triple(id, conditionType, FeatureFlags.isEnabled())
                    )
                    result.getData()?.let {
                        L.i("LockMemberViewModel", "editDeviceData: $it")
                    }
                }
            }
        }
    }

    fun submitCondition(display: String, doorIndex: Int?) {
        viewModelScope.launch {
            // Members 3 and 7 checked gives ids "3,7", and names joined the same way.
            val selectedMembers = _members.value.filter { it.checked }
            val names = selectedMembers.map { it.memberName }.joinToString(separator = ",")
            val ids = selectedMembers.map { it.memberId }.joinToString(separator = ",")

            val builder = DeviceConditionBuilder(
                entityId ?: "",
                deviceData.value?.firstOrNull {
                    it.entityType == TriggerType.LOCK_MEMBER_GO_HOME.type
                }?.entitySubId ?: "",
                TriggerType.LOCK_MEMBER_GO_HOME.type,
                null,
                ids
            )
                .entityName(names)
                .build() as ConditionBase

            val condition = SceneCondition(builder)
            condition.entityName = names
            condition.exprDisplay = display

            // doorIndex is passed on unchanged, null included.
            updateEditConditionUseCase.execute(Pair(condition, doorIndex))
        }
    }

    private inner class SceneConditionCollector(
        private val doorIndex: Int
    ) : FlowCollector<Result<NormalScene>> {
        /**
         * Does nothing when the scene has no data or doorIndex is past the end of its conditions.
         */
        override suspend fun emit(value: Result<NormalScene>) {
            val conditions = value.getData()?.conditions ?: return
            if (conditions.size <= doorIndex) return

            val condition = conditions[doorIndex]

            // Only conditions of entity type 11 carry the selected member ids
            if (condition.entityType == 11) {
                this@LockMemberViewModel.entityId = condition.entityId
                // The first expr element must be a list whose third item holds the comma-separated
                // member ids.
                val expr = condition.expr?.firstOrNull() as List<*>? ?: return
                if (expr.size < 3) return

                val memberIds = expr[2]?.toString()
                    ?.split(",")
                    ?.map {
                        // "12,,5" parses to [12, 0, 5], because empty pieces become 0; any
                        // non-numeric piece throws NumberFormatException.
                        if (it.isEmpty()) 0L else java.lang.Long.parseLong(it)
                    }
                    ?: emptyList()

                toggleMembers(memberIds)
            }
        }
    }

    /**
     * Flips checked rather than setting it, so an id listed twice ends up back in its original
     * state. Ids with no matching member are ignored.
     */
    fun toggleMembers(memberIds: List<Long>) {
        val currentMembers = _members.value.toMutableList()
        memberIds.forEach { id ->
            currentMembers.firstOrNull { it.memberId == id }?.let { member ->
                val index = currentMembers.indexOf(member)
                val updatedMember =
                    LockDeviceMember(member.memberAvatar, member.memberName, member.memberId, !member.checked)
                currentMembers[index] = updatedMember
            }
        }
        _members.value = currentMembers
    }

    /**
     * Only logs each emission; its job is to keep deviceData collected.
     */
    private object DeviceCondLogCollector : FlowCollector<List<DeviceData>?> {
        override suspend fun emit(value: List<DeviceData>?) {
            L.i("LockMemberViewModel", "device condition list on collect.")
        }
    }

    /**
     * Turns upstream Result emissions into plain lists for stateIn.
     */
    private class DeviceCondListFlow(
        private val upstream: Flow<Result<List<DeviceData>>>
    ) : Flow<List<DeviceData>> {
        override suspend fun collect(collector: FlowCollector<List<DeviceData>>) {
            val flowCollector = DeviceCondListCollector(collector)
            upstream.collect(flowCollector)
        }
    }

    private class DeviceCondListCollector(
        private val downstream: FlowCollector<List<DeviceData>>
    ) : FlowCollector<Result<List<DeviceData>>> {
        override suspend fun emit(value: Result<List<DeviceData>>) {
            // Any non-success result is sent downstream as an empty list.
            val data = value.successOr(emptyList())
            "device condition list: $data"
            downstream.emit(data)
        }
    }
}
