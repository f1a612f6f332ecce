package com.calverex.smart.scene.model.constant

/** A scene panel's scene, by its ordinal (NormalScene.panelType): it acts on all the panel's devices, or on some of them. */
enum class PanelType {
    ALL_DEVICES,
    NOT_ALL_DEVICES,
}
