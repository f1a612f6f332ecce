package com.calverex.smart.scene.model.constant.createSceneType

/** What a scene's validation is asked for (the validating dialog's tip tells them apart by ordinal). */
enum class ValidateSceneActionEnum {
    ACTION_SAVE_SCENE,
    ACTION_DELETE_SCENE,
}

/** A validation's answer: the action it validated. */
data class ValidateSceneResultBean(val actionType: ValidateSceneActionEnum)
