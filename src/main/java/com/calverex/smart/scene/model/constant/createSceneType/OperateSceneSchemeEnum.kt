package com.calverex.smart.scene.model.constant.createSceneType

/** The scene editor's scheme: a normal cloud scene, or a scene of a device without a gateway (opened with its param bean). */
enum class OperateSceneSchemeEnum {
    SCHEMA_NORMAL,
    SCHEME_WITHOUT_GATEWAY,
}
