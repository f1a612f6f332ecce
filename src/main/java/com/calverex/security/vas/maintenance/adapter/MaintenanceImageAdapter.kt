/*
 * Feeds a RecyclerView with image thumbnails from a list of URL strings, plus a trailing add tile
 * while fewer than maxNum images exist. getItemViewType and getItemCount together decide whether
 * that tile appears. onCreateViewHolder inflates one of two layouts by view type, and
 * onBindViewHolder forwards taps to the listener. The adapter never changes data itself.
 */
package com.calverex.security.vas.maintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R

class MaintenanceImageAdapter(
    private var context: Context,
    private var data: MutableList<String>,
    private var maxNum: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    private var clickListener: OnItemClickListener? = null

    interface OnItemClickListener{
        fun onAddClick()
        fun onImageRemove(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // At the limit there is no add tile, so every position is an image.
        if (data.size >= maxNum) {
            return 0
        }
        return when(position) {
            // Only the position one past the last image is the add tile (type 1); for example,
            // with two images that is position 2.
            data.size -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                val imgUrl = data[position]
                holder.ivClose.setOnClickListener {
                    clickListener?.onImageRemove(position)
                }
                holder.ivImage.setImageURI(imgUrl)
            }
            is AddImageViewHolder -> {
                holder.llContent.setOnClickListener {
                    clickListener?.onAddClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
                ImageViewHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false)
                AddImageViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false)
                AddImageViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // With maxNum 3, two images give 3 rows (two images plus the add tile), and three images
        // give 3 rows with no tile. If data ever holds more than maxNum entries, only the first
        // maxNum are shown.
        return if (data.size < maxNum) (data.size + 1) else maxNum
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: SimpleDraweeView = itemView.findViewById(R.id.iv_image)
        val ivClose: ImageView = itemView.findViewById(R.id.iv_close)
    }

    class AddImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llContent: LinearLayout = itemView.findViewById(R.id.ll_content)
    }
}
