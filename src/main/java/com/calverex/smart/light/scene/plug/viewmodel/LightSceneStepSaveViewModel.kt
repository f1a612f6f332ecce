/*
 * Holds each part of the new scene in its own flow, which the page writes through the update
 * methods and reads back to draw. The init block asks for the cloud's configuration, and
 * `saveScene` reads every flow's current value when it is called. The outcome of a save goes to
 * the page's view model only once `bindCreateViewModel` has been called, so binding must come
 * before Save.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.light.android.scene.bean.ThingLightSceneBean
import com.calverex.light.android.scene.bean.ThingLightSceneIconsBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.light.scene.api.bean.LightBackgroundColorInfo
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.example.smarthome.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppContextProvider
import unnamed.LightSceneBusiness

/**
 * The light scene creation's save step: the scene's name, icon, colour and background, and the actions and conditions
 * the custom step handed on (its arguments "actionList" and "roomId"); Save creates the scene on the cloud and ends the
 * creation. The colours to choose from are the cloud's light scene configuration, the app's own palette until it
 * answers (or when it refuses).
 */
@HiltViewModel
class LightSceneStepSaveViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the argument is missing; otherwise the room's Long id as text.
     */
    val roomId: String? = savedStateHandle.get<Long>("roomId")?.toString()

    /**
     * Stays null until `bindCreateViewModel` is called; the save callbacks call it through `?.`,
     * so an unbound save's success or refusal is dropped without a word.
     */
    private var createViewModel: LightSceneCreateVM? = null

    /**
     * The palette from the app's resources is the starting value, with no backgrounds, so the page
     * has colours before the cloud answers.
     */
    val backgroundColorInfo = MutableStateFlow<LightBackgroundColorInfo?>(LightBackgroundColorInfo().apply {
        colors = application.resources.getStringArray(R.array.light_save_colors).toList()
        backgrounds = emptyList()
    })
    /**
     * The argument comes in as a Serializable. A missing or non-list value gives an empty list,
     * and `filterIsInstance` drops any element that is not an action bean, so a list of one action
     * and one other object gives one action.
     */
    val actions = MutableStateFlow<List<ThingLightSceneActionBean>>(
        (savedStateHandle.get<java.io.Serializable>("actionList") as? List<*>)?.filterIsInstance<ThingLightSceneActionBean>().orEmpty()
    )
    /**
     * Starts empty; only `updateConditions` fills it.
     */
    val conditions = MutableStateFlow<List<SceneCondition>>(emptyList())
    /**
     * Conditions match on any one of them until `updateMatchType` sets another type.
     */
    val matchType = MutableStateFlow(ConditionMatch.MATCH_TYPE_OR.type)
    val iconsInfo: StateFlow<ThingLightSceneIconsBean?> = MutableStateFlow(null)
    val sceneIcon = MutableStateFlow(Pair("", ""))
    val sceneName = MutableStateFlow("")
    val bgUrl = MutableStateFlow<String?>(null)
    val sceneColor = MutableStateFlow<String?>(null)

    init {
        LightSceneBusiness().getSystemConfigInfo(object : Business.ResultListener<LightBackgroundColorInfo> {
            override fun onSuccess(response: BusinessResponse?, result: LightBackgroundColorInfo?, apiName: String?) {
                // The answer replaces the palette only when it carries at least one colour; a null
                // result or an empty colour list keeps the palette.
                if (!result?.colors.isNullOrEmpty()) backgroundColorInfo.value = result
            }

            // A refusal keeps the palette already shown.
            override fun onFailure(response: BusinessResponse?, result: LightBackgroundColorInfo?, apiName: String?) {}
        })
    }

    fun bindCreateViewModel(viewModel: LightSceneCreateVM) {
        createViewModel = viewModel
    }

    fun updateSceneName(name: String) {
        sceneName.value = name
    }

    fun updateSceneColor(color: String?) {
        sceneColor.value = color
    }

    fun updateBgUrl(url: String?) {
        bgUrl.value = url
    }

    fun updateSceneIcon(icon: String, clickIcon: String) {
        sceneIcon.value = Pair(icon, clickIcon)
    }

    /**
     * Replaces the whole list handed on by the custom step; nothing is merged.
     */
    fun updateActions(list: List<ThingLightSceneActionBean>) {
        actions.value = list
    }

    fun updateConditions(list: List<SceneCondition>) {
        conditions.value = list
    }

    fun updateMatchType(type: Int) {
        matchType.value = type
    }

    /** The scene is created in the home; the creation page is told its code and ends, or shows the refusal. */
    fun saveScene() {
        // Every value is read once, here, so edits made while the request is on its way do not
        // reach it.
        LightSceneDataManager.getInstance().createScene(
            AppContextProvider.currentHomeId(), sceneName.value, matchType.value, sceneIcon.value.first,
            sceneIcon.value.second, actions.value, conditions.value, 0, null, null,
            object : LightSceneDataManager.SceneDataListener<ThingLightSceneBean> {
                override fun onSuccess(result: ThingLightSceneBean) {
                    // Hands the new scene's code to the page's view model.
                    createViewModel?.onSceneSaved(result.code)
                }

                override fun onFailure(code: String, msg: String) {
                    // Only the message is shown; the refusal's code is not used.
                    createViewModel?.showErrorMessage(msg)
                }
            })
    }
}
