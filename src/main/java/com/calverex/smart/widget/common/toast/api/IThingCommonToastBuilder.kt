/*
 * Declares a single-method contract that takes a ToastType style and returns the
 * IThingToastBuilder used to continue building the toast.
 */
package com.calverex.smart.widget.common.toast.api

import com.calverex.smart.widget.toast.api.IThingToastBuilder
import unnamed.ToastType

fun interface IThingCommonToastBuilder {

    /**
     * 应用Toast的风格类型
     *
     */
    fun applyStyle(style: ToastType): IThingToastBuilder
}
