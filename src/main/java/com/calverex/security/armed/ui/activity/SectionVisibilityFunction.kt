package com.calverex.security.armed.ui.activity

import com.calverex.security.armed.bean.SecurityDeviceUiBean

// A section header belongs to the first item of a run that matches the condition
internal class SectionVisibilityFunction(
    private val visibleCondition: (SecurityDeviceUiBean) -> Boolean,
    private val dataSet: List<SecurityDeviceUiBean>,
) : (Int) -> Boolean {
    /**
     * Example for [F, F, N] with the favorite condition: true at 0 only. With the other condition:
     * true at 2 only.
     */
    override fun invoke(index: Int): Boolean {
        val prev: Int = index - 1
        return if (prev >= 0) (!visibleCondition(dataSet[prev]) and visibleCondition(dataSet[index])) else visibleCondition(
            dataSet[index])
    }
}
