/*
 * Shows the colors of a LightContentTypePaletteBean as a four-column grid of swatches and keeps
 * the chosen one in bean.currentObject. The grid is wired up in init, so the inflated content view
 * must already exist when the constructor body runs. Binding marks the swatch whose string equals
 * currentObject with a ring. Tapping a swatch writes its string back, reports it to the listener
 * when that listener is a SingleChooseConfirmAndCancelListener, and rebinds every item so the ring
 * moves. getCurrentObject exposes the same value to callers of the dialog manager.
 */
package com.calverex.smart.uispecs.component.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.lighting.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ScreenUtils

/**
 * 色彩弹框
 */
class PaletteDialog(
    mContext: Context?, private val bean: LightContentTypePaletteBean,
    val listener: IDialogListener?
) :
    BaseDialogManager(mContext, R.layout.d, null) {

    private var recyclerView: RecyclerView? = null
    private  var colorAdapter: ColorAdapter? = null
    init {
        setupRecyclerView()
    }

    /**
     * Adds top spacing to every item outside the first row: with spanCount 4, positions 0 to 3 get
     * none and positions 4 onward get the spacing. A view with no adapter position reports -1,
     * which also gets none.
     */
    class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // 第一行之外的item设置顶部间距
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView = contentView!!.findViewById(R.id.o)
        val layoutManager = GridLayoutManager(contextRef!!.get(), 4)
        recyclerView!!.layoutManager = layoutManager
        val spacingTop = ScreenUtils.dpToPx(contextRef!!.get(), 28f)
        // The 4 here must match the grid's span count above; otherwise the decoration treats a
        // different number of items as the first row.
        recyclerView!!.addItemDecoration(SpacingItemDecoration(4, spacingTop))
        colorAdapter = ColorAdapter()
        recyclerView!!.adapter = colorAdapter
    }

    override fun getCurrentObject(): Any? {
        return bean.currentObject
    }

    inner class ColorAdapter :
        RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

        inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val colorSwatch = itemView.findViewById<ImageView>(R.id.h)
            val checkIcon = itemView.findViewById<ImageView>(R.id.i)
        }

        override fun getItemCount(): Int = bean.colors.size
        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            // Color strings may be stored with or without a leading '#': "FF0000" becomes
            // "#FF0000", and "#FF0000" is used as is. Color.parseColor throws
            // IllegalArgumentException for anything it cannot parse.
            val colorSwatchColor = if(!bean.colors[position].contains("#")){
                Color.parseColor("#${bean.colors[position]}")
            }else{
                Color.parseColor("${bean.colors[position]}")
            }
            holder.colorSwatch.setColorFilter(colorSwatchColor)
            // The raw stored string is compared with currentObject.toString(), so "FF0000" and
            // "#FF0000" count as different colors. Only an exact match shows the ring.
            if (TextUtils.equals(bean.colors[position], bean.currentObject.toString())) {
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL

                    // 设置边框颜色为 colorSwatch 的颜色
                    setStroke(
                        ScreenUtils.dpToPx(contextRef!!.get(), 2f), colorSwatchColor // 边框颜色
                    )
                }
                holder.checkIcon.setImageDrawable(drawable)
                holder.checkIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the check icon's space, so selected and
                // unselected items lay out the same.
                holder.checkIcon.visibility = View.INVISIBLE
            }

            // 整体Item点击事件
            holder.itemView.setOnClickListener {
                // Stores the unchanged string from colors, so the comparison on the next bind
                // matches it exactly.
                bean.currentObject = bean.colors[position]
                if (listener is FamilyDialogUtils.SingleChooseConfirmAndCancelListener) {
                    listener.onConfirm(bean.currentObject)
                }
                // Rebinds all items so the previously selected swatch loses its ring and the new
                // one gains it.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            // The item is inflated with no parent, so layout params declared on the item layout's
            // root are not applied at inflation.
            return ColorViewHolder(View.inflate(contextRef!!.get(), R.layout.b, null))
        }
    }
}
