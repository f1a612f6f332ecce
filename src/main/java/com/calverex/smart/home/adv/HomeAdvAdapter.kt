package com.calverex.smart.home.adv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ViewType2Style
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.home.adv.api.service.CardOption
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.card.Location
import com.calverex.smart.home.adv.card.RoomCardController
import com.calverex.smart.home.adv.card.SceneController
import com.calverex.smart.home.adv.card.SimpleCardController
import unnamed.AddEntryDataSource
import com.calverex.smart.common.ktx.serviceOf

/**
 * Shows a page's cards, sized by the model. On the home the all-devices and all-rooms cards
 * (types 2, 3), scene cards (type 4) and room cards (type 6) are drawn by their card views
 * (SimpleCardController, SceneController, RoomCardController), a card of a kind another module registered (AbsHomeAdvCardService's
 * ui cards, by type and style) by its own view, the other cards show their name; a tap acts on the card and a long press opens
 * card editing at the card's place. In edit mode each card shows its name and its hide button, and
 * a long press drags it (the page's ItemTouchHelper).
 */
class HomeAdvAdapter(
    context: Context,
    private val list: AddEntryDataSource<HomeCardData>,
    private val viewModel: IHomeViewModel,
    private val editMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ViewType2Style {
    private val inflater = LayoutInflater.from(context)

    init {
        list.bindAdapter(this)
    }

    override fun getItemCount(): Int = list.itemCount

    override fun getItemId(position: Int): Long = list.getItem(position).cardId

    /** A card's view type: its card type times 100 plus its size style. */
    override fun getItemViewType(position: Int): Int = list.getItem(position).let { it.cardType * 100 + it.cardStyle }

    /**
     * The card grid's layout style of a view type's size style: small cards take half a row (2),
     * medium ones half a row two units high (3), the others the whole row (1).
     */
    override fun viewType2Style(viewType: Int): Int = when (viewType % 100) {
        1 -> 2
        2, 6 -> 3
        99 -> 99
        else -> 1
    }

    private fun createController(cardType: Int, cardStyle: Int): BaseViewController? = when {
        editMode -> null
        cardType == 2 || cardType == 3 -> SimpleCardController(cardType, viewModel, false)
        cardType == 4 -> SceneController(cardType, viewModel, false)
        cardType == 6 -> RoomCardController(cardType, viewModel, false)
        else -> serviceOf(AbsHomeAdvCardService::class)?.getUiCard(cardType, cardStyle)?.createController(viewModel, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val controller = createController(viewType / 100, viewType % 100)
        return if (controller != null) {
            ControllerHolder(controller.createView(parent), controller)
        } else {
            CardHolder(inflater.inflate(R.layout.home_adv_card_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, position, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bind(holder, position, payloads)
    }

    private fun bind(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>?) {
        val data = list.getItem(position)
        // The size goes into the params the layout manager made (the card grid's own kind).
        val size = viewModel.getCardLayoutParam(data.cardStyle, data.cardType)
        holder.itemView.layoutParams = (holder.itemView.layoutParams ?: RecyclerView.LayoutParams(size)).apply {
            width = size.width
            height = size.height
        }
        if (holder is ControllerHolder) {
            holder.controller.bind(data, payloads)
            return
        }
        holder as CardHolder
        holder.name.text = data.cardName
        holder.hide.visibility = if (editMode) View.VISIBLE else View.GONE
        holder.hide.setOnClickListener { viewModel.deleteCard(data) }
        if (!editMode) {
            holder.itemView.setOnClickListener { viewModel.onClicked(data) }
            holder.itemView.setOnLongClickListener {
                viewModel.onLongPressed(it, holder, data)
                true
            }
        }
    }

    /** A card drawn by its card view. */
    class ControllerHolder(view: View, val controller: BaseViewController) : RecyclerView.ViewHolder(view)

    /** A card's view; its one option on a long press is the card's place in the list. */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view), ViewController {
        val name: TextView = view.findViewById(R.id.name)
        val hide: View = view.findViewById(R.id.hide)

        override fun getSupportedOptions(data: HomeCardData): List<CardOption> =
            listOf(CardOption(Location(bindingAdapterPosition, itemView.top)))
    }
}
