package com.calverex.smart.scene.recommend.aigc

import unnamed.AigcComprehensiveUiItemData

/** A tap on a recommended scene's row, or on its add button. */
interface OnAIGCClickListener {
    fun onItemClick(index: Int, data: AigcComprehensiveUiItemData)

    fun onAddClick(index: Int, data: AigcComprehensiveUiItemData)
}
