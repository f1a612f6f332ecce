/*
 * Checks that the component's delegate is a View and throws IllegalStateException otherwise, then
 * passes it to setDelegateView and returns the delegate as T.
 */
package com.calverex.smart.homepage.sticky

import android.view.View
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot

internal fun <T> ComponentBaseRoot<T>.hierarchyElimination(): T {
    check(delegate is View) { "delegate must not null" }
    (delegate as View).let {
        setDelegateView(it)
    }
    return delegate!!
}
