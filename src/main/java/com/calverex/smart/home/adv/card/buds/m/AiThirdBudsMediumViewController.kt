/*
 * Adapts the shared buds view controller for the medium card size: it allows enlarging but not
 * reducing, reports one pager page and uses its own theme tag.
 */
package com.calverex.smart.home.adv.card.buds.m

import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.card.buds.l.AiThirdBudsViewController

class AiThirdBudsMediumViewController(controller: ICardActionController, editMode: Boolean) :
    AiThirdBudsViewController(
        controller,
        editMode
    ) {

    override fun canEnlarge(): Boolean {
        return true
    }

    override fun canReduce(): Boolean {
        return false
    }

    /**
     * Fixed at one, so this size never reports more than one pager child.
     */
    override fun pagerChildCount(): Int = 1

    override fun provideThemeTag(): String = "aiThirdBudsMedium"

}
