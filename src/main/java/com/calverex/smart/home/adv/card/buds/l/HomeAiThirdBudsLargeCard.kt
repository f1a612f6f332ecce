/*
 * Builds the large AI buds card by handing the base card its parts. These are a view controller
 * made for each action controller and edit mode, a data source bound to the hosting fragment, and
 * a style source built from the base card's type and styles.
 */
package com.calverex.smart.home.adv.card.buds.l

import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.ICardStyle
import com.calverex.smart.home.adv.data.AiThirdBudsDataSource

class HomeAiThirdBudsLargeCard(private val fragment: Fragment) : BaseUiCard(
    14, 3
) {
    override fun createController(controller: ICardActionController, editMode: Boolean): BaseViewController {
        return AiThirdBudsViewController(controller, editMode)
    }

    override fun createDataSource(): ICardDataSource {
        return AiThirdBudsDataSource(fragment)
    }

    override fun createCardStyleSource(): ICardStyle {
        return AiBudsCardStyle(cardType, styles, 2)
    }

}
