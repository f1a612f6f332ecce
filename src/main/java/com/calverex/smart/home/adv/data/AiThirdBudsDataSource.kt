package com.calverex.smart.home.adv.data

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.home.adv.api.base.BaseCardDataSource
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.card.buds.AiThirdBudsVM

/** The AI earbuds card's content, from the card's entrance (AiThirdBudsVM, scoped to [fragment]). Compile-only: only the earbuds cards, which no card registry makes, create it. */
class AiThirdBudsDataSource(private val fragment: Fragment) : BaseCardDataSource() {
    private val viewModel: AiThirdBudsVM by lazy { ViewModelProvider(fragment).get(AiThirdBudsVM::class.java) }

    override fun queryContentData(data: HomeCardData): HomeCardDataDiff = viewModel.getAiThirdBudsData(data)
}
