/*
 * A process-wide holder for one skeleton view built from the provider named in config.
 * onViewCreated creates that provider with the config's parameters and adds its adapter's views to
 * the given group. removeSkeleton detaches and clears both fields, while onDestroy clears them
 * without detaching.
 */
package com.calverex.smart.homepage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.bean.ExtParam
import unnamed.ProviderFactory

object Skeleton {
    var config: DSLTemplate.Config? = null

    var view: View? = null
        private set

    fun removeSkeleton() {
        view?.removeFromParent()
        view = null
        config = null
    }

    private fun View.removeFromParent() {
        (parent as ViewGroup?)?.removeView(this)
    }

    fun onViewCreated(context: Context, viewGroup: ViewGroup) {
        // Once a view exists, further calls add nothing until it is cleared.
        if (view != null)
            return
        // A null config passes a null name. If no provider is found, view stays null and a later
        // call tries again.
        ProviderFactory.getInstance().getProvider(config?.name)?.also {
            it.onCreate(context, null, ExtParam(config?.config))
            val adapter = it.getAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>
            view = adapter.getViews(viewGroup)
            view?.also { view ->
                viewGroup.addView(view)
            }
        }
    }

    fun onDestroy() {
        config = null
        view = null
    }
}
