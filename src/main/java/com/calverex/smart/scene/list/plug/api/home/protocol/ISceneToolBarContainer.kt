package com.calverex.smart.scene.list.plug.api.home.protocol

/** The scene home's tool bar container (a plug point of the scene list): whether it offers the scene log. */
interface ISceneToolBarContainer {
    fun isSceneLogEnabled(): Boolean
}
