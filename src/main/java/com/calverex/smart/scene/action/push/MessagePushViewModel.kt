/*
 * Keeps the push options of a scene action editor (app message, mobile voice, SMS) as observable
 * state, fills them from the push list and the scene being edited, and lets the UI toggle, refresh
 * or save them. loadInitialPushTypes builds the items: an option counts as checked when the scene
 * already has an action with the matching executor, and mobile and SMS items also take a remaining
 * count, tip and contacts from loaders keyed by scene id. refreshServiceLeftTime and
 * updateCheckedPushTypes replace items by copy inside a fresh list, so collectors of pushItems
 * receive a new value. updatePushActions only hands the chosen actions on for saving.
 */
package com.calverex.smart.scene.action.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.LoadEditSceneUseCase
import unnamed.LoadMobileStatusUseCase
import unnamed.LoadPushListUseCase
import unnamed.LoadSmsPushUseCase
import unnamed.LoadSmsStatusUseCase
import unnamed.SceneActionChecker
import unnamed.ServiceLeftTimeLoader
import unnamed.UpdateEditActionUseCase

@HiltViewModel
class MessagePushViewModel @Inject constructor(
    private val loadPushListUseCase: LoadPushListUseCase,
    private val updateEditActionUseCase: UpdateEditActionUseCase,
    private val loadMobilePushUseCase: ServiceLeftTimeLoader,
    private val loadSmsPushUseCase: LoadSmsPushUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadMobileStatusUseCase: LoadMobileStatusUseCase,
    private val loadSmsStatusUseCase: LoadSmsStatusUseCase
) : ViewModel() {

    private val _pushItems = MutableStateFlow<List<PushItemData>>(emptyList())
    val pushItems: StateFlow<List<PushItemData>> = _pushItems

    /**
     * Returns the shop URL of the first item with that type, or an empty string when no item has
     * that type.
     */
    fun getShopUrlByType(pushType: PushType): String {
        return pushItems.value.find { it.pushType == pushType }?.shopUrl ?: ""
    }

    fun loadInitialPushTypes(pushTypes: Array<String>?) {
        viewModelScope.launch {
            // Does nothing when the push list result carries no data or is empty.
            loadPushListUseCase(Unit).getData()?.toMutableList()?.let { items ->
                if (items.isNotEmpty()) {
                    // Each scene emission rebuilds every item from the originally loaded push list
                    // and reapplies the preselected types, and the coroutine stays suspended here
                    // for as long as the flow keeps emitting.
                    loadEditSceneUseCase(Unit).collect { result: Result<NormalScene?> ->
                        val scene = result.getData()
                        val sceneActions = scene?.actions
                        val newItems = items.map { item ->
                            when (item.pushType) {
                                // Builds a new item from only the type and checked flag, unlike
                                // the mobile and SMS branches, which copy the loaded item.
                                PushType.PUSH_TYPE_MESSAGE -> {
                                    val checked =
                                        sceneActions?.any { it.actionExecutor == "appPushTrigger" }
                                            ?: false
                                    PushItemData(item.pushType, checked)
                                }

                                PushType.PUSH_TYPE_MOBILE -> {
                                    // With no scene the loader is called with a null id; first,
                                    // second and third are read as remaining count, unable tip and
                                    // contacts, falling back to 0 and empty strings when the data
                                    // is missing.
                                    val data = loadMobilePushUseCase(scene?.id).getData()
                                    val checked =
                                        sceneActions?.any { it.actionExecutor == "mobileVoiceSend" }
                                            ?: false
                                    item.copy(
                                        checked = checked,
                                        lastTimes = data?.first?.toLong() ?: 0L,
                                        unableTip = data?.second ?: "",
                                        contacts = data?.third ?: ""
                                    )
                                }

                                PushType.PUSH_TYPE_SMS -> {
                                    val data = loadSmsPushUseCase(scene?.id).getData()
                                    val checked =
                                        sceneActions?.any { it.actionExecutor == "smsSend" }
                                            ?: false
                                    item.copy(
                                        checked = checked,
                                        lastTimes = data?.first?.toLong() ?: 0L,
                                        unableTip = data?.second ?: "",
                                        contacts = data?.third ?: ""
                                    )
                                }
                            }
                        }
                        _pushItems.emit(newItems)
                        // Keys are translated through SceneActionChecker's map and then forced to
                        // checked rather than toggled, because isFromRn is true.
                        pushTypes?.let { checkType ->
                            // unknown keys have no matching item, so they are skipped
                            val pushTypeArray =
                                checkType.mapNotNull { SceneActionChecker.getPushTypeMap()[it] }
                            updateCheckedPushTypes(pushTypeArray, true)
                        }
                    }
                }

            }
        }
    }

    /**
     * Any type other than mobile reads the SMS status. A remaining count above zero marks the item
     * checked, so for example remainingTimes 0 unchecks it and sets lastTimes to 0.
     */
    fun refreshServiceLeftTime(pushType: PushType) {
        viewModelScope.launch {
            if (pushType != PushType.PUSH_TYPE_MOBILE) {
                loadSmsStatusUseCase(Unit).getData()
            } else {
                loadMobileStatusUseCase(Unit).getData()
            }?.let { data ->
                _pushItems.value.toMutableList().let { list ->
                    val item = list.find { it.pushType == pushType }
                    if (item != null) {
                        list[list.indexOf(item)] = item.copy(
                            checked = data.remainingTimes > 0,
                            lastTimes = data.remainingTimes,
                            unableTip = data.packageDesc
                        )
                    }
                    // Assigns a new list even when no item of that type was found.
                    _pushItems.value = list.toList()
                }
            }
        }
    }

    /**
     * Sends the actions with a null second value and ignores the result.
     */
    fun updatePushActions(pushActions: List<SceneAction>) {
        viewModelScope.launch {
            updateEditActionUseCase(Pair(pushActions, null))
        }
    }

    /**
     * With isFromRn false each listed type flips its checked flag; with true it is set to checked.
     * Types with no item are skipped, and a type listed twice flips twice and ends unchanged.
     * Unlike the other updates, this one runs directly on the caller's thread without launching a
     * coroutine.
     */
    fun updateCheckedPushTypes(pushTypes: List<PushType>, isFromRn: Boolean = false) {
        _pushItems.value.toMutableList().let { list ->
            pushTypes.forEach {
                list.find { item -> item.pushType == it }?.also { item ->
                    list[list.indexOf(item)] = item.copy(
                        checked = isFromRn || !item.checked,
                    )
                }
            }
            _pushItems.value = list.toList()
        }

    }
}
