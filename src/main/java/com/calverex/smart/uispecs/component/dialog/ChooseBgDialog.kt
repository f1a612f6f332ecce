/*
 * Shows the bean's image URIs in a three-column grid inside R.layout.d and keeps the chosen URI in
 * the bean. A tap stores that URI as the bean's current object and passes it to the listener when
 * the listener is a single-choose confirm listener. It then redraws the rows so the mark follows,
 * and getCurrentObject reports the bean's value.
 */
package com.calverex.smart.uispecs.component.dialog

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.lighting.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The background page: a grid of the offered images; a tap chooses one and marks it. Compile-only:
 * its pager (DialogPagerAdapter) is made only by light's scene-step fragments, which are left out.
 */
class ChooseBgDialog(context: Context?, private val bean: LightContentTypeChooseBG, val listener: IDialogListener?) :
    BaseDialogManager(context, R.layout.d, null) {

    init {
        // contentView is non-null only for a non-null context, because BaseDialogManager inflates
        // nothing without one; with a null context the !! throws here.
        val list = contentView!!.findViewById<RecyclerView>(R.id.o)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = BgAdapter()
    }

    override fun getCurrentObject(): Any? = bean.currentObject

    inner class BgAdapter : RecyclerView.Adapter<BgAdapter.Holder>() {
        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.h)
            val check: ImageView = itemView.findViewById(R.id.i)
        }

        override fun getItemCount(): Int = bean.imageUris.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(View.inflate(contextRef.get(), R.layout.b, null))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val uri = bean.imageUris[position]
            holder.image.setImageURI(Uri.parse(uri))
            // Only the row whose URI equals the current object's string form is marked, so a null
            // current object leaves every row unmarked.
            holder.check.visibility = if (uri == bean.currentObject?.toString()) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener {
                bean.currentObject = uri
                if (listener is FamilyDialogUtils.SingleChooseConfirmAndCancelListener) {
                    listener.onConfirm(uri)
                }
                // Every row is redrawn, not just the tapped one, so the mark also leaves the row
                // chosen before.
                notifyDataSetChanged()
            }
        }
    }
}
