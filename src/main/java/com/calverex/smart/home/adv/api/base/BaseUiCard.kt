package com.calverex.smart.home.adv.api.base

import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.ICardStyle

/**
 * One kind of card on the card home: its type, its style (size: 2 medium, 3 large, ...), and what
 * draws it (the view controller), gives its content (the data source) and which sizes it may take.
 * Modules register theirs with AbsHomeAdvCardService.addUiCard (the camera card module's
 * HomeProLargeCameraCard and privacy shielding card; nothing registers the AI earbuds cards); the
 * card home draws a card of a registered type and style.
 */
abstract class BaseUiCard(val cardType: Int, val styles: Int) {
    abstract fun createController(controller: ICardActionController, editMode: Boolean): BaseViewController

    abstract fun createDataSource(): ICardDataSource?

    abstract fun createCardStyleSource(): ICardStyle?
}
