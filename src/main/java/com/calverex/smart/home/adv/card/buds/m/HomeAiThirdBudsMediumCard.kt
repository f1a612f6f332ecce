/*
 * Assembles the medium buds card from the three parts the base card asks for: this size's view
 * controller, a buds style built from the card's inherited type and styles, and a buds data source
 * bound to the hosting fragment.
 */
package com.calverex.smart.home.adv.card.buds.m

import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.ICardStyle
import com.calverex.smart.home.adv.card.buds.l.AiBudsCardStyle
import com.calverex.smart.home.adv.data.AiThirdBudsDataSource

@Deprecated("")
class HomeAiThirdBudsMediumCard(private val fragment: Fragment) :
    BaseUiCard(14, 2) {
    override fun createController(
        controller: ICardActionController,
        editMode: Boolean
    ): BaseViewController {
        // A new controller is built on each call, carrying the caller's action controller and edit
        // flag unchanged.
        return AiThirdBudsMediumViewController(controller, editMode)
    }

    override fun createCardStyleSource(): ICardStyle {
        return AiBudsCardStyle(cardType, styles, 1)
    }

    override fun createDataSource(): ICardDataSource {
        // Each call creates a fresh data source around the fragment given to this card's
        // constructor.
        return AiThirdBudsDataSource(fragment)
    }

}
