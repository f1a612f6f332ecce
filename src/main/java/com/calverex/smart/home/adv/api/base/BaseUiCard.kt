package com.calverex.smart.home.adv.api.base

import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.ICardStyle

/**
 * One kind of card on the card home: its type, its style (size: 2 medium, 3 large, ...), and what
 * draws it (the view controller), gives its content (the data source) and which sizes it may take.
 * Compile-only: no card registry makes a card of it (its users are the AI earbuds cards).
 */
abstract class BaseUiCard(val cardType: Int, val styles: Int) {
    abstract fun createController(controller: ICardActionController, editMode: Boolean): BaseViewController

    abstract fun createDataSource(): ICardDataSource?

    abstract fun createCardStyleSource(): ICardStyle?
}
