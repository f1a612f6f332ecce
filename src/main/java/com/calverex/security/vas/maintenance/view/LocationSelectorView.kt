package com.calverex.security.vas.maintenance.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.repository.bean.CityResultBean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CityAdapter
import unnamed.MaintenanceRepository
import unnamed.MainScopeContext

/**
 * The China location page's region picker (ChinaLocationInfoActivity): province, then city, then district, each
 * level the areas of the city directory (MaintenanceRepository.getCityInfo: the country's provinces, then the
 * sub-areas of the area picked before). The third pick hands the three to the finish callback; a tap on the path
 * of picks starts again from the provinces.
 */
class LocationSelectorView(context: Context) : FrameLayout(context), CoroutineScope {
    private val scope = MainScopeContext()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.n0, this, true)
    private val recyclerView = contentView.findViewById<RecyclerView>(R.id.b1)
    private val loadingViews = listOf(contentView.findViewById<View>(R.id.Q), contentView.findViewById<View>(R.id.k0))
    private val pathView = contentView.findViewById<TextView>(R.id.J2)

    private val picked = arrayOfNulls<CityResultBean.CityBean>(LEVELS)
    private val areas = ArrayList<CityResultBean.CityBean>()
    private val adapter = CityAdapter(areas)
    private val repository = MaintenanceRepository()
    private var level = 0
    private var onFinishCallback: ((Array<CityResultBean.CityBean?>) -> Unit)? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position -> onAreaClicked(position) }
        pathView.setOnClickListener { load(0) }
        load(0)
    }

    private fun onAreaClicked(position: Int) {
        val area = areas.getOrNull(position) ?: return
        picked[level] = area
        pathView.visibility = View.VISIBLE
        pathView.text = picked.take(level + 1).mapNotNull { it?.areaName }.joinToString(" / ")
        if (level == LEVELS - 1) {
            onFinishCallback?.invoke(picked.copyOf())
        } else {
            load(level + 1)
        }
    }

    /** Lists the areas of [next]: the provinces for level 0, else the sub-areas of the pick one level up. */
    private fun load(next: Int) {
        setLoading(true)
        launch {
            val result = if (next == 0) {
                repository.getCityInfo(COUNTRY, "", false)
            } else {
                repository.getCityInfo(picked[next - 1]?.areaCode ?: "", "", true)
            }
            setLoading(false)
            val list = result.data?.areaList ?: return@launch
            level = next
            for (i in next until LEVELS) picked[i] = null
            areas.clear()
            areas.addAll(list)
            recyclerView.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        }
    }

    private fun setLoading(loading: Boolean) {
        loadingViews.forEach { it.visibility = if (loading) View.VISIBLE else View.GONE }
    }

    fun setOnFinishCallback(callback: (Array<CityResultBean.CityBean?>) -> Unit) {
        onFinishCallback = callback
    }

    private companion object {
        const val LEVELS = 3
        const val COUNTRY = "CN"
    }
}
