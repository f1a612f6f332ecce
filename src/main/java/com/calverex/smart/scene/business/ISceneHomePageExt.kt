package com.calverex.smart.scene.business

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** What a scene list page adds below its scenes (the recommendations), as the recommend service makes it. */
interface ISceneHomePageExt {
    /** Called first: the list page and its scene type. */
    fun attachFragment(fragment: Fragment, type: Int)

    fun onViewCreated(view: View, savedInstanceState: Bundle?)

    /** The page's list, before its adapters are made. */
    fun bindListRecyclerView(listRv: RecyclerView)

    /** The adapters to add after the page's own. */
    fun createAdapters(listRv: RecyclerView): List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>

    /** Whether the item at the position fills the row, and its span. */
    fun getSpanLayout(
        position: Int,
        listSpanCount: Int,
        sceneListSize: Int,
        invalidSceneListSize: Int,
        filterPos: Int?,
        editLabelPos: Int?
    ): Pair<Boolean, Int>
}
