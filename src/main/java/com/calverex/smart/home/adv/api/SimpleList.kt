package com.calverex.smart.home.adv.api

import androidx.recyclerview.widget.RecyclerView

/** A list that shows in one adapter: setting it redraws the adapter it is bound to. */
class SimpleList<T> {
    private val items = ArrayList<T>()
    private var adapter: RecyclerView.Adapter<*>? = null

    val itemCount: Int get() = items.size

    fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    fun getItem(position: Int): T = items[position]

    fun setList(list: List<T>) {
        items.clear()
        items.addAll(list)
        adapter?.notifyDataSetChanged()
    }
}
