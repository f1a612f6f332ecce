/*
 * Shows face records grouped by date. Each outer row holds a four-column grid RecyclerView backed
 * by its own FaceDetailChildAdapter. childAdapterList runs parallel to catalogList by index and
 * must be rebuilt whenever catalogList is replaced. Selection is stored on each
 * FaceRecordAllBean's isSelect flag, so whole-list queries read the beans directly, and bulk
 * changes notify each child adapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.adapter.FaceDetailChildAdapter
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean

class FaceDetailAdapter(
    private val context: Context,
    list: List<FaceDetailCatalogBean>,
    private val listener: FaceDetailChildAdapter.OnClickListener
) : RecyclerView.Adapter<FaceDetailAdapter.CatalogViewHolder>() {
    /**
     * A copy of the constructor list. getCatalogList returns this live list, so edits made through
     * it do not reach the child adapters.
     */
    private var catalogList: MutableList<FaceDetailCatalogBean> = list.toMutableList()
    private val childAdapterList = ArrayList<FaceDetailChildAdapter>()

    fun getCatalogList(): MutableList<FaceDetailCatalogBean> {
        return catalogList
    }

    inner class CatalogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.tv_date)
        val childRecyclerView: RecyclerView = view.findViewById(R.id.rv_face_detail_list)
    }

    /**
     * Runs after both property initializers above, so the lists already exist when one child
     * adapter is built per catalog.
     */
    init {
        for (i in 0 until catalogList.size) {
            childAdapterList.add(FaceDetailChildAdapter(context, catalogList[i].beanList, listener))
        }
    }

    fun resetChildAdapters() {
        for (i in 0 until childAdapterList.size) {
            childAdapterList[i].resetSelection()
        }
    }

    override fun getItemCount(): Int {
        return catalogList.size
    }

    /**
     * Returns true when there are no catalogs, since no bean is found unselected.
     */
    fun isAllSelected(): Boolean {
        for (i in 0 until catalogList.size) {
            for (bean: FaceRecordAllBean in catalogList[i].beanList) {
                if (!bean.isSelect) {
                    return false
                }
            }
        }
        return true
    }

    fun getSelectedCount(): Int {
        var count = 0
        for (i in 0 until catalogList.size) {
            for (bean: FaceRecordAllBean in catalogList[i].beanList) {
                if (bean.isSelect) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Example: catalogs A[x selected, y] and B[z selected] return [x, z] and leave only A[y]. B is
     * dropped because it is empty. The child adapters are created fresh, so a mode set earlier
     * through setChildStatus is not applied to them again here.
     */
    fun removeSelectedItems(): List<FaceRecordAllBean> {
        val removedList = ArrayList<FaceRecordAllBean>()
        val remainingCatalogs = ArrayList<FaceDetailCatalogBean>()
        for (i in 0 until catalogList.size) {
            val keptItems = ArrayList<FaceRecordAllBean>()
            for (i2 in 0 until catalogList[i].beanList.size) {
                if (!catalogList[i].beanList[i2].isSelect) {
                    keptItems.add(catalogList[i].beanList[i2])
                } else {
                    removedList.add(catalogList[i].beanList[i2])
                }
            }
            if (keptItems.size > 0) {
                remainingCatalogs.add(FaceDetailCatalogBean(keptItems, catalogList[i].date))
            }
        }
        catalogList = remainingCatalogs
        childAdapterList.clear()
        for (i3 in 0 until catalogList.size) {
            childAdapterList.add(FaceDetailChildAdapter(context, catalogList[i3].beanList, listener))
        }
        // A full refresh is needed because rows can disappear and positions shift.
        notifyDataSetChanged()
        return removedList
    }

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        holder.dateText.setText(catalogList[position].date)
        // A new grid manager is made on each bind, and the recycled child list is given the
        // adapter for this position.
        val gridLayoutManager = GridLayoutManager(context, 4)
        holder.childRecyclerView.setLayoutManager(gridLayoutManager)
        holder.childRecyclerView.setAdapter(childAdapterList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        return CatalogViewHolder(LayoutInflater.from(context).inflate(R.layout.face_detail_child_list, parent, false))
    }

    /**
     * Returns false only when there are no catalogs. The outer adapter is not notified.
     */
    fun selectAll(): Boolean {
        if (catalogList.size == 0) {
            return false
        }
        for (i in 0 until catalogList.size) {
            for (bean: FaceRecordAllBean in catalogList[i].beanList) {
                bean.isSelect = true
            }
        }
        for (i2 in 0 until childAdapterList.size) {
            childAdapterList[i2].notifyDataSetChanged()
        }
        return true
    }

    fun deselectAll() {
        for (i in 0 until catalogList.size) {
            for (bean: FaceRecordAllBean in catalogList[i].beanList) {
                bean.isSelect = false
            }
        }
        for (i2 in 0 until childAdapterList.size) {
            childAdapterList[i2].notifyDataSetChanged()
        }
    }

    fun setChildStatus(status: Int) {
        for (i2 in 0 until childAdapterList.size) {
            childAdapterList[i2].setMode(status)
        }
    }

    /**
     * Calls toggleSelectAll on each child without changing catalogList.
     */
    fun refreshChildren() {
        for (i in 0 until childAdapterList.size) {
            childAdapterList[i].toggleSelectAll()
        }
    }
}
