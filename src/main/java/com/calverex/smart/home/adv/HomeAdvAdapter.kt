package com.calverex.smart.home.adv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.service.CardOption
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.card.Location
import unnamed.AddEntryDataSource

/**
 * Shows a page's cards: each card its name, sized by the model. On the home a tap acts on the card
 * and a long press opens card editing at the card's place; in edit mode a card shows its hide
 * button and a long press drags it (the page's ItemTouchHelper).
 */
class HomeAdvAdapter(
    context: Context,
    private val list: AddEntryDataSource<HomeCardData>,
    private val viewModel: IHomeViewModel,
    private val editMode: Boolean
) : RecyclerView.Adapter<HomeAdvAdapter.CardHolder>() {
    private val inflater = LayoutInflater.from(context)

    init {
        list.bindAdapter(this)
    }

    override fun getItemCount(): Int = list.itemCount

    override fun getItemId(position: Int): Long = list.getItem(position).cardId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(inflater.inflate(R.layout.home_adv_card_item, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val data = list.getItem(position)
        holder.itemView.layoutParams = RecyclerView.LayoutParams(viewModel.getCardLayoutParam(data.cardStyle, data.cardType))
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

    /** A card's view; its one option on a long press is the card's place in the list. */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view), ViewController {
        val name: TextView = view.findViewById(R.id.name)
        val hide: View = view.findViewById(R.id.hide)

        override fun getSupportedOptions(data: HomeCardData): List<CardOption> =
            listOf(CardOption(Location(bindingAdapterPosition, itemView.top)))
    }
}
