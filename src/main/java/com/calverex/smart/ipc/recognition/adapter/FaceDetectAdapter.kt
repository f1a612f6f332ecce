/*
 * Binds a replaceable list of detected faces to named thumbnails, loading each one either plainly
 * or with a decryption key taken from its request header. A mode field decides how clicks behave.
 * In mode 101 the icons are hidden and a click only reports the current selected count. In other
 * modes a click flips the item's selection and reports the new count. selectAll, deselectAll and
 * resetSelection set the mode and every item's flag together, and because the flags live on the
 * items, getData and countSelected see them directly.
 */
package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.ipc.camera.ui.R
import unnamed.FaceDetectItem

class FaceDetectAdapter(
    private val context: Context,
    private var list: MutableList<FaceDetectItem>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<FaceDetectAdapter.ViewHolder>() {
    private var mode = 101

    override fun getItemCount() = list.size

    /**
     * Returns the adapter's own list, so changes made through it affect the adapter.
     */
    fun getData() = list

    fun setData(list: MutableList<FaceDetectItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * 取消选中
     */
    fun resetSelection() {
        mode = 101
        for (i in list.indices) {
            list[i].setIsSelect(false)
        }
        notifyDataSetChanged()
    }

    fun getMode() = mode

    fun countSelected(): Int {
        var count = 0
        for (item in list) {
            if (item.isSelect) {
                count++
            }
        }
        return count
    }

    /**
     * An out-of-range position is caught and printed, leaving the list and the views unchanged.
     */
    fun updateItemName(position: Int, name: String?) {
        try {
            list[position].setName(name)
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, postion: Int) {
        holder.tvName.text = if (TextUtils.isEmpty(list[postion].name)) context.getString(R.string.face_default_name) else list[postion].name

        // The header is cast to a JSONObject. When its "key" entry is present, the bytes of its
        // string form become the decryption key; otherwise the URL is loaded without decryption.
        val url: String? = (list[postion].requestHeader as JSONObject)["key"]?.toString()
        if (url == null) {
            try {
                holder.imageView.setImageURI(list[postion].faceUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.imageView.loadEncrypted(list[postion].faceUrl, url.toByteArray())
        }

        if (mode != 101) {
            if (list[postion].isSelect) {
                // 选中
                holder.undeterminedView.visibility = View.GONE
                holder.selectedView.visibility = View.VISIBLE
            } else {
                holder.selectedView.visibility = View.GONE
                holder.undeterminedView.visibility = View.VISIBLE
            }
        } else {
            holder.undeterminedView.visibility = View.GONE
            holder.selectedView.visibility = View.GONE
        }

        holder.imageView.tag = list[postion]
        holder.imageView.setOnClickListener { view ->
            if (mode == 101) {
                // In mode 101 nothing is toggled, and the listener gets the count with isSelect
                // false.
                listener.onItemClick(view, countSelected(), false, postion)
            } else {
                if (list[postion].isSelect) {
                    holder.undeterminedView.visibility = View.VISIBLE
                    holder.selectedView.visibility = View.GONE
                } else {
                    holder.selectedView.visibility = View.VISIBLE
                    holder.undeterminedView.visibility = View.GONE
                }
                // The flag is flipped after the icons are updated, and countSelected then includes
                // this change.
                list[postion].setIsSelect(!list[postion].isSelect)
                listener.onItemClick(view, countSelected(), true, postion)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_face, parent, false)
        return ViewHolder(inflate)
    }

    fun removeItem(position: Int) {
        try {
            // Only removes the item; no notify call is made here, and an out-of-range position is
            // printed and ignored.
            list.removeAt(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 全选
     */
    fun selectAll(): Int {
        mode = 103
        for (i in list.indices) {
            list[i].setIsSelect(true)
        }
        notifyDataSetChanged()
        // Returns the number of items, which after this loop equals the selected count.
        return list.size
    }

    /**
     * 取消全选
     */
    fun deselectAll() {
        // Clears every flag but sets mode 102, so the selection icons stay visible in their
        // unselected state.
        mode = 102
        for (i in list.indices) {
            list[i].setIsSelect(false)
        }
        notifyDataSetChanged()
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: DecryptImageView = v.findViewById(R.id.iv_face_item_aver)

        val selectedView: ImageView = v.findViewById(R.id.iv_face_item_selected)

        val undeterminedView: ImageView = v.findViewById(R.id.iv_face_item_undetermined)

        val tvName: TextView = v.findViewById(R.id.tv_face_item)
    }

    interface OnClickListener {
        fun onItemClick(v: View, total: Int, isSelect: Boolean, position: Int)
    }

    companion object
}
