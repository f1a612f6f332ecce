// Stand-in for the floating-view library's lifecycle listener: told when a floating view's
// visibility changes.
package com.calverex.smart.floatingx.listener

interface IFxViewLifecycle {
    fun c(visibility: Int) {}
}
