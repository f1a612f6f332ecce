/*
 * Gathers large-screen checks behind @JvmStatic functions so Java callers can reach them
 * statically, each one delegating to AppDeviceUtils or SplitScreenUtil.
 */
package com.calverex.smart.ipc.panel.api.base.utils

import android.content.Context
import unnamed.AppDeviceUtils
import unnamed.ServiceLocator
import unnamed.SplitScreenUtil

/**
 *  Description: IPC大屏适配统一处理类
 *
 */
object LargeScreenUtil {

    /**
     * 通用是否pad判断
     */
    @JvmStatic
    fun isPad(): Boolean {
        return AppDeviceUtils.isPad()
    }

    /**
     * [context] 上下文
     * 获取初始展示pad的尺寸
     */
    @JvmStatic
    fun getPadPopupSizeSpec(context: Context): IntArray {

        return AppDeviceUtils.getPadPopupSizeSpec(context)
    }

    /**
     * 获取Pad上系统页在当前状态下的安全区域
     *
     */
    @JvmStatic
    fun getPadSafeArea(context: Context): IntArray {

        return AppDeviceUtils.getSafeAreaSize(context)
    }

    /**
     * 是否按pad样式展示
     */
    @JvmStatic
    fun showAsPad(context: Context? = null): Boolean {
        // The context argument is ignored, so this always gives the same answer as isPad().
        return isPad()
    }

    @JvmStatic
    fun isSupportSplit(context: Context?): Boolean {
        // With a null context, the check uses the application taken from ServiceLocator.
        return SplitScreenUtil.isSupportSplit(context ?: ServiceLocator.getApplication())
    }
}
