package com.calverex.smart.home.adv.api.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.Option
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.card.Location

/**
 * The view of one kind of card (cardType) drawn from a layout: it makes the view, binds the card's
 * data (whole or by the change keys of a payload), hands a tap and a long press to the page's
 * controller, and offers the card's options; the first option carries the card's place.
 */
abstract class BaseViewController(
    val cardType: Int,
    private val layoutRes: Int,
    protected val controller: ICardActionController,
    protected val editMode: Boolean
) : ViewController {
    var view: View? = null
        private set

    /** The card the view shows now. */
    var currentData: HomeCardData = HomeCardData()
        private set

    fun createView(parent: ViewGroup): View {
        val created = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        view = created
        onViewCreated(created)
        return created
    }

    /** Binds the card: a valid card (state 0) its data, taps and long presses outside edit mode. */
    fun bind(data: HomeCardData, payloads: List<Any>? = null) {
        val target = view ?: return
        currentData = data
        val valid = data.cardState == 0
        if (payloads.isNullOrEmpty()) {
            reset(target)
            bindData(target, data.data, valid)
        } else {
            bindDataWithPayload(target, data.data, payloads, valid)
        }
        if (!editMode) {
            target.setOnClickListener {
                if (!valid) {
                    controller.invaildCardDialog(it, data)
                } else if (!onCardClicked(it, data)) {
                    controller.onClicked(data)
                }
            }
            target.setOnLongClickListener { onLongClick(it) }
        }
    }

    /** A long press (also one on a child view) asks the controller, with this card's options. */
    fun onLongClick(view: View): Boolean {
        controller.onLongPressed(view, this, currentData)
        return true
    }

    /** The card's place in the list first (edit the home there), then the card's own options. */
    override fun getSupportedOptions(data: HomeCardData): List<Option> {
        val target = view
        val parent = target?.parent as? androidx.recyclerview.widget.RecyclerView
        val index = if (target != null && parent != null) parent.getChildAdapterPosition(target) else -1
        val op = arrayListOf(Option(null, 0, -1, Location(index, target?.top ?: -1), null))
        return ownSupportedOptions(data, op)
    }

    open fun ownSupportedOptions(cardData: HomeCardData, op: ArrayList<Option>): ArrayList<Option> = op

    /** True when the card handled its tap itself. */
    open fun onCardClicked(view: View, cardData: HomeCardData): Boolean = false

    open fun canEnlarge(): Boolean = false

    /** Told when the card's view comes into or leaves sight. */
    open fun onItemViewVisible(visible: Boolean) {}

    open fun canReduce(): Boolean = false

    open fun getCardRadius(): Float = 0f

    /** The cover drawn over a card that is not valid. */
    open fun getCoverViewBackground(): Int = 0

    fun getAppString(res: Int): String = com.calverex.smart.homepage.getAppString(res)

    abstract fun onViewCreated(view: View)

    abstract fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean)

    open fun bindDataWithPayload(view: View, data: HomeCardDataDiff?, payloads: List<Any>, cardValid: Boolean) {
        bindData(view, data, cardValid)
    }

    /** The card's tag for the home theme (no theme service is registered); none by default. */
    open fun provideThemeTag(): String = ""

    /** The view the home theme styles; the card's own by default. */
    open fun provideThemeView(view: View): View = view

    abstract fun reset(view: View)
}
