package com.calverex.smart.home.adv

/** Hands a dragged card's move to the page's model. */
class ItemMoveListener(private val viewModel: IHomeViewModel) {
    fun onMove(fromIndex: Int, toIndex: Int) {
        viewModel.move(fromIndex, toIndex)
    }
}
