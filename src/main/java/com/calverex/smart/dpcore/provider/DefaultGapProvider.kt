/*
 * Draws one full-width spacer row whose height and background color come from the provider's
 * config. The values are read once in onCreate and then handed to each adapter created afterwards.
 */
package com.calverex.smart.dpcore.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import unnamed.BaseDPCProvider
import unnamed.CodeMapper
import unnamed.DimensionParser

class DefaultGapProvider : BaseDPCProvider() {

    /**
     * Both fields keep their defaults when onCreate gets a null context; a color of 0 makes
     * setBackgroundColor draw a transparent background.
     */
    private var color = 0
    private var gap = 0F

    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        context?.run {
            // A missing config or gap key gives 0F, so the row has zero height.
            gap = extParam.config?.getString("gap")?.let { DimensionParser.parse(it) } ?: 0F
            color = CodeMapper.lookupCode(extParam.config?.getString("color"))
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {

    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // The adapter takes the current values, so an adapter created before onCreate uses the
        // defaults.
        return GapAdapter(gap, color)
    }

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }

    class GapAdapter(
        private val gap: Float,
        private val color: Int
    ) : RecyclerView.Adapter<GapAdapter.GapViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GapViewHolder {
            val view = View(parent.context)
            // The height is truncated to whole pixels, so a gap of 12.7 becomes 12.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gap.toInt())
            view.setBackgroundColor(color)
            return GapViewHolder(view)
        }

        override fun onBindViewHolder(holder: GapViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        class GapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
