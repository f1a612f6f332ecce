package com.calverex.smart.homepage.menu.api

/** A menu entry that goes only into the toolbar tagged with its toolbar name. */
interface IToolbarVisibleMenuItem : IVisibleMenuItem {
    fun toolbarName(): String
}
