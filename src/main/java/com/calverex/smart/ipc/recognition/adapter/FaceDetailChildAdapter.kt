/*
 * Binds a fixed list of face records to decrypted thumbnails showing their time, and tracks a mode
 * that controls the selection icons. In mode 101 the icons are hidden and clicks only reach the
 * listener. In any other mode a click first flips the item's isSelect flag and its icon. The
 * selection state lives in the records themselves, so it survives rebinding and is visible to
 * whoever holds the list.
 */
package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import unnamed.FaceImageUtil

class FaceDetailChildAdapter(
    private val context: Context,
    private val list: List<FaceRecordAllBean>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<FaceDetailChildAdapter.ViewHolder>() {
    /**
     * Starts at 101 and is changed by resetSelection, toggleSelectAll and setMode; setMode does
     * not refresh the views.
     */
    private var mode = 101

    override fun getItemCount() = list.size

    /**
     * 取消选中
     */
    fun resetSelection() {
        mode = 101
        for (i in list.indices) {
            list[i].isSelect = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        FaceImageUtil.loadDecryptImage(list[position].encryption, list[position].facePath, holder.imageView)
        val timeStr = FaceImageUtil.parseTime(list[position].createTime)
        // Drops the first 11 characters of the formatted time, so parseTime must return at least
        // 11 characters or this throws.
        holder.dateView.text = timeStr.substring(11)

        // The position is captured at bind time and later used to index the list.
        holder.imageView.setOnClickListener { view ->
            handleItemClick(position, holder, view)
        }

        holder.imageView.tag = list[position]
        if (mode == 101) {
            holder.undeterminedView.visibility = View.GONE
            holder.selectedView.visibility = View.GONE
        } else {
            if (list[position].isSelect) {
                showSelectedIcon(holder)
            } else {
                showUndeterminedIcon(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.face_detail_item, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * 全选
     */
    fun toggleSelectAll() {
        // Transitions: 101 goes to 103 with the flags untouched; 102 goes to 103 and clears every
        // flag; 103 goes to 102 and sets every flag. Any other value keeps the mode and the flags
        // and only refreshes.
        when(mode) {
            101 -> {
                mode = 103
            }
            102 -> {
                mode = 103
                for (i in list.indices) {
                    list[i].isSelect = false
                }
            }
            103 -> {
                mode = 102

                for (i in list.indices) {
                    list[i].isSelect = true
                }
            }
        }
        notifyDataSetChanged()
    }

    fun setMode(status: Int) {
        mode = status
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: DecryptImageView = v.findViewById(R.id.iv_face_item_aver)

        val selectedView: ImageView = v.findViewById(R.id.iv_face_item_selected)

        val undeterminedView: ImageView = v.findViewById(R.id.iv_face_item_undetermined)

        val dateView: TextView = v.findViewById(R.id.tv_date)
    }

    companion object

    interface OnClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private fun handleItemClick(postion: Int, holder: ViewHolder, view: View) {
        if (mode != 101) {
            // Toggles the icon directly on this holder instead of rebinding. The listener is then
            // called in every mode.
            if (list[postion].isSelect) {
                showUndeterminedIcon(holder)
                list[postion].isSelect = false
            } else {
                showSelectedIcon(holder)
                list[postion].isSelect = true
            }
        }
        listener.onItemClick(view, postion)
    }

    private fun showSelectedIcon(holder: ViewHolder) {
        holder.selectedView.visibility = View.VISIBLE
        holder.undeterminedView.visibility = View.GONE
    }

    private fun showUndeterminedIcon(holder: ViewHolder) {
        holder.undeterminedView.visibility = View.VISIBLE
        holder.selectedView.visibility = View.GONE
    }
}
