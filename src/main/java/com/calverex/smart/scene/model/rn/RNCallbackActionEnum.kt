package com.calverex.smart.scene.model.rn

/** What the native scene editor tells the React Native page that opened it: nothing done, a scene created, a scene edited. */
enum class RNCallbackActionEnum(val type: Int) {
    TYPE_NO_OPERATE(0),
    TYPE_CREATE_SCENE(1),
    TYPE_EDIT_SCENE(2),
}
