/*
 * Shows a room's scenes in one RecyclerView list: a header naming the room, the scenes in the
 * room, an add footer, and then the scenes outside it. Positions map to these sections by
 * arithmetic on the sizes of the two lists given to setScenes. Tapping an in-room row's image
 * reports a removal and tapping an out-of-room row's image reports an addition, each passing the
 * raw adapter position. Touching an in-room row's drag handle starts a drag on the
 * SwipeMenuRecyclerView from setMenuRecyclerView, so that must be set before any row is touched.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.room.adpter.OnSceneAddRemoveListener
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.theme.R.color
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView

class SceneListAdapter(private val mContext: Context, private val roomName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The in-room touch handler dereferences this with !!, so it must be set before a drag handle
     * is touched.
     */
    private var menuRecyclerView: SwipeMenuRecyclerView? = null

    /**
     * Occupies positions 1..size. Both lists start empty, so until setScenes runs the list shows
     * only the header and the footer.
     */
    private var inRoomScenes: List<RoomInfoBean.SceneInRoom> = ArrayList()
    /**
     * Occupies the positions after the footer, starting at inRoomScenes.size + 2.
     */
    private var outRoomScenes: List<RoomInfoBean.SceneInRoom> = ArrayList()

    companion object {
        private const val TYPE_ADD_FOOTER = 2
        private const val TYPE_OUT = 3
        private const val TYPE_IN = 1
        private const val TYPE_HEADER = 0
    }

    /**
     * While this is null, taps are ignored.
     */
    private var sceneListener: OnSceneAddRemoveListener? = null

    override fun getItemCount(): Int {
        // The 2 covers the header and the footer, so two empty lists still give 2 rows.
        return inRoomScenes.size + outRoomScenes.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 in-room scenes: 0 is the header, 1–3 are in-room rows, 4 is the footer, and 5
        // onward are out-of-room rows.
        return if (position == 0) {
            TYPE_HEADER
        } else if (position <= inRoomScenes.size) {
            TYPE_IN
        } else if (position == inRoomScenes.size + 1) {
            TYPE_ADD_FOOTER
        } else {
            TYPE_OUT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class. An in-room row's list index is position - 1.
        if (holder is InSceneHolder) {
            if (inRoomScenes != null && !inRoomScenes!!.isEmpty()) {
                val item = inRoomScenes!![position - 1]
                holder.nameView?.text = item?.ruleName
                holder.iconView?.setImageURI(item?.icon)
                // The color is applied only when it is non-null and the icon background is a
                // GradientDrawable. Color.parseColor throws on a malformed string.
                item?.backgroundColor?.apply {

                    holder.iconView?.background.let {
                        if (it is GradientDrawable) {
                            it.setColor(Color.parseColor(item?.backgroundColor))
                        }
                    }

                }
                // The lambda captures the adapter position at bind time, for example 2 for
                // inRoomScenes[1].
                holder.imageView?.setOnClickListener { view -> dispatchInClick(position, view) }
                "in item?.backgroundColor:${item?.backgroundColor}"
                // Corners follow the row's place in the block: a lone row is fully rounded,
                // position 1 gets the top corners, position size gets the bottom corners, and the
                // rest get a flat color.
                if (inRoomScenes!!.size == 1) {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded)
                }else if(position == 1){
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded)
                }else if(position == inRoomScenes!!.size){
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded)
                }else{
                    holder.itemView.setBackgroundResource(color.N)
                }
            }

        } else if (holder is OutSceneHolder) {
            // The list index subtracts the header and the footer. With 3 in-room scenes, position
            // 5 maps to outRoomScenes[0]. An out-of-range index skips binding.
            if (outRoomScenes!!.size > position - inRoomScenes!!.size - 2) {
                val item = outRoomScenes!![position - inRoomScenes!!.size - 2]
                holder.nameView?.text = item?.ruleName
                holder.iconView?.setImageURI(item?.icon)
                item?.backgroundColor?.apply {

                    holder.iconView?.background.let {
                        if (it is GradientDrawable) {
                            it.setColor(Color.parseColor(item?.backgroundColor))
                        }
                    }

                }
                holder.imageView?.setOnClickListener { view -> dispatchOutClick(position, view) }

                if (outRoomScenes!!.size == 1) {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded)
                }else if(position - inRoomScenes!!.size - 2 == 0){
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded)
                }else if(position == itemCount-1){
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded)
                }else{
                    holder.itemView.setBackgroundResource(color.N)
                }

                "out item?.backgroundColor:${item?.backgroundColor}"

            }
        }else if(holder is HeaderHolder){
            // roomName is the format argument of the hint string.
            holder.hintView?.text = holder?.hintView?.context?.getString(R.string.H1,roomName)
        }
    }

    private fun dispatchInClick(position: Int, vIew: View) {
        sceneListener?.onSceneRemoved(position)
    }

    private fun dispatchOutClick(position: Int, vIew: View) {
        sceneListener?.onSceneAdded(position)
    }

    /**
     * Rows are inflated with no parent, so the parent does not supply their layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            TYPE_HEADER -> {
                val view = View.inflate(mContext, R.layout.m0, null)
                return HeaderHolder(view)
            }
            TYPE_IN -> {
                val view = View.inflate(mContext, R.layout.j0, null)
                return InSceneHolder(view)
            }
            TYPE_ADD_FOOTER -> {
                val view = View.inflate(mContext, R.layout.l0, null)
                return AddFooterHolder(view)
            }
            TYPE_OUT -> {
                val view = View.inflate(mContext, R.layout.k0, null)
                return OutSceneHolder(view)
            }
        }
        // An unknown view type falls back to an out-of-room row.
        val view = View.inflate(mContext, R.layout.k0, null)
        return OutSceneHolder(view)
    }

    /**
     * The given lists are stored by reference and the whole list is redrawn. Later changes to
     * these lists need another notify.
     */
    fun setScenes(mInDataList: List<RoomInfoBean.SceneInRoom>, mOutList: List<RoomInfoBean.SceneInRoom>) {
        inRoomScenes = mInDataList
        outRoomScenes = mOutList
        notifyDataSetChanged()
    }

    fun setMenuRecyclerView(menuRecyclerView: SwipeMenuRecyclerView) {
        this.menuRecyclerView = menuRecyclerView
    }

    fun setSceneListener(listener: OnSceneAddRemoveListener) {
        this.sceneListener = listener
    }

    inner class InSceneHolder(item: View) : RecyclerView.ViewHolder(item), View.OnTouchListener {
        var imageView: ImageView?
            private set
        var iconView: SimpleDraweeView?
            private set
        var nameView: TextView?
            private set
        private var touchView: View?

        init {
            imageView = item.findViewById(R.id.o0)
            iconView = item.findViewById(R.id.M)
            nameView = item.findViewById(R.id.N2)
            touchView = itemView.findViewById(R.id.h1)
            touchView?.setOnTouchListener(this)
        }

        /**
         * Returning false leaves the event unconsumed, so the view still handles it.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                menuRecyclerView!!.startDrag(this)
            }
            return false
        }
    }

    inner class AddFooterHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * This uses the same icon and name ids as the in-room row, but a different tap target and no
     * drag handle.
     */
    inner class OutSceneHolder(item: View) : RecyclerView.ViewHolder(item) {
        var imageView: ImageView?
            private set
        var iconView: SimpleDraweeView?
            private set
        var nameView: TextView?
            private set

        init {
            imageView = item.findViewById(R.id.W)
            iconView = item.findViewById(R.id.M)
            nameView = item.findViewById(R.id.N2)
        }
    }

    /**
     * It is nested rather than inner because it uses no adapter state.
     */
    class HeaderHolder(item: View) : RecyclerView.ViewHolder(item) {
        var hintView: TextView?
            private set

        init {
            hintView = item.findViewById(R.id.x1)
        }

    }
}
