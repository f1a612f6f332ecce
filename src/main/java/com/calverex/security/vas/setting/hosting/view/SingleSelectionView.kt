/*
 * Wraps an inflated layout whose recycler view shows a single-choice list through
 * SingleSelectionAdapter. The view and the adapter share one mutable list. setData and
 * setDataWithCallback refill that list in place, set the highlighted value and redraw the list. A
 * child click on a row makes that row's string the selection, redraws, and reports the position
 * when a callback has been given.
 */
package com.calverex.security.vas.setting.hosting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter

class SingleSelectionView constructor(
    context: Context, attributes: AttributeSet? = null
) : FrameLayout(context, attributes) {
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.B, null)
    /**
     * Only setDataWithCallback sets this. A click after setData alone updates the selection
     * without invoking a callback.
     */
    private lateinit var selectCallback: (Int) -> Unit
    /**
     * The lazy adapter is built around this same list instance. Callers must clear and refill it
     * in place, because assigning a new list would leave the adapter showing the old one.
     */
    private var items: MutableList<String> = mutableListOf()
    var attributes: AttributeSet? = attributes
    private val adapter: SingleSelectionAdapter by lazy {
        SingleSelectionAdapter(items, null)
    }
    private val recyclerView: RecyclerView = contentView.findViewById(R.id.e1)

    init {
        addView(contentView)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter

        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
    }

    private fun onItemClick(
        quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // Selection is stored by value. With items ["A", "B", "A"], clicking position 2 highlights
        // rows 0 and 2 but reports only position 2.
        this.adapter.setSelectedItem(items[position])
        this.adapter.notifyDataSetChanged()
        if (::selectCallback.isInitialized) selectCallback(position)
    }

    fun setData(data: List<String>, selected: String?) {
        items.clear()
        items.addAll(data)
        adapter.setSelectedItem(selected)
        adapter.notifyDataSetChanged()
    }

    fun setDataWithCallback(
        data: List<String>, selected: String?, onSelectCallback: (Int) -> Unit
    ) {
        items.clear()
        items.addAll(data)
        selectCallback = onSelectCallback
        adapter.setSelectedItem(selected)
        adapter.notifyDataSetChanged()
    }

}
