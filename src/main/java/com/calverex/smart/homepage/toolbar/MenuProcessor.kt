package com.calverex.smart.homepage.toolbar

import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.MenuClickProcessor

/** Hands a custom toolbar's menu clicks to the home's logic blocks, each click by its block name. */
class MenuProcessor(private val logicService: AbsHomeCommonLogicService) : MenuClickProcessor {
    fun process(blockName: String) {
        logicService.executeBlock(blockName)
    }
}
