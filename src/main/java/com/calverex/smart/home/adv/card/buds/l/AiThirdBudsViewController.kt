/*
 * Runs a home card that shows a title and a swipeable pager of quick widgets with a page
 * indicator. onViewCreated finds the views, attaches the lazily built adapter, keeps the indicator
 * in step with page changes and sets the pager's side margins. bindData then pushes the bean's
 * name and widget list into those views. Taps on the card or on a pager child open the bean's
 * device link outside edit mode only, while app taps follow that item's own link.
 */
package com.calverex.smart.home.adv.card.buds.l

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.AiThirdBudsDataBean
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.card.buds.AiThirdBudsQuickPagerAdapter
import com.calverex.smart.home.adv.widget.IndicatorView
import com.calverex.smart.theme.ThingTheme
import unnamed.Router

open class AiThirdBudsViewController(
    controller: ICardActionController,
    editMode: Boolean
) : BaseViewController(14, R.layout.home_adv_card_ai_third_buds, controller, editMode) {

    private var tvName: TextView? = null

    private var viewPager: ViewPager2? = null

    private var indicatorView: IndicatorView? = null

    /**
     * Built on first access, so pagerChildCount() is read then and a subclass override takes
     * effect. Long clicks go to onLongClick, and app clicks navigate to the clicked item's
     * linkUrl.
     */
    private val pagerAdapter: AiThirdBudsQuickPagerAdapter by lazy {
        AiThirdBudsQuickPagerAdapter(editMode, pagerChildCount(), onClickChild = {
            turn2panel(editMode)
        }, onLongClickChild = {
            onLongClick(it)
        }, onClickApp = {
            Router.navigate(view?.context, it.linkUrl)
        })
    }

    override fun onViewCreated(view: View) {
        tvName = view.findViewById(R.id.tvName)
        viewPager = view.findViewById(R.id.viewPager)
        indicatorView = view.findViewById(R.id.indicator)

        viewPager?.let {
            it.adapter = pagerAdapter
            // Keeps the indicator on the swiped page; bindData sets the index again after new data
            // arrives.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indicatorView?.setIndex(position)
                }
            })
            // Margins are only set when the params are RecyclerView.LayoutParams. The theme
            // dimension is P3 for one child per page and P4 otherwise, converted from dp to px;
            // the top margin is kept and the bottom is forced to 0.
            val layoutParams = it.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.apply {
                val p = ThingTheme.getDimen(if (pagerChildCount() == 1) "P3" else "P4")
                val p2 = ThingThemeUtil.dp2px(view.context, p)
                setMargins(p2, topMargin, p2, 0)
            }
        }
        // In edit mode no whole-card click listener is attached.
        if (!editMode) {
            view.setOnClickListener {
                turn2panel(editMode)
            }
        }
    }

    private fun turn2panel(editMode: Boolean) {
        // This guard also covers pager child taps, which pass the same flag.
        if (editMode) {
            return
        }
        // If the current data is not an AiThirdBudsDataBean, nothing happens.
        val data = currentData.data as? AiThirdBudsDataBean
        data?.let {
            Router.navigate(view?.context, data.haveDeviceLinkUrl)
        }
    }

    override fun onCardClicked(view: View, cardData: HomeCardData): Boolean {
        return true
    }

    override fun canEnlarge(): Boolean = false

    override fun canReduce(): Boolean = true

    override fun provideThemeTag(): String = "aiThirdBudsLarge"

    override fun provideThemeView(view: View): View = view

    /**
     * Open so that subclasses can change how many children the adapter puts on each page.
     */
    open fun pagerChildCount(): Int = 3

    override fun reset(view: View) {

    }

    override fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean) {
        (data as? AiThirdBudsDataBean)?.let {
            // A null or empty cardName falls back to the localized default title.
            tvName?.text = if (it.cardName.isNullOrEmpty()) {
                view.context.resources.getString(R.string.diyhome_adv_card_ai_buds_title)
            } else {
                it.cardName
            }
            pagerAdapter.update(it.quickWidgets)
            indicatorView?.run {
                // The indicator shows only with two or more pages. Its index comes from the
                // pager's current item, or 0 when there is no pager.
                visibility = if (pagerAdapter.itemCount > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setItemCount(pagerAdapter.itemCount)
                setIndex(viewPager?.currentItem ?: 0)
            }
        }
    }
}
