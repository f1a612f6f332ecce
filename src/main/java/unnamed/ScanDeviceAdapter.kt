/*
 * RecyclerView adapter that lists scanned devices, deduplicated by unique id. addItems appends a
 * device only when its id is in neither the current list nor the record of ids whose entrance
 * animation has started, and it sends one insertion notice per added device. Binding loads the
 * icon and sets the name and the click callback. The first time an id is shown, binding also plays
 * a one-second scale-in animation. Later binds skip the animation and show the name and ripple at
 * once. clearItems empties both the list and the animation record.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.viewutil.RippleView

class ScanDeviceAdapter(private val context: Context) :
    RecyclerView.Adapter<ScanDeviceAdapter.ScanDeviceViewHolder>() {
    /**
     * Unique ids whose entrance animation has started. The same record is used to skip replaying
     * the animation and to reject devices that are added again in addItems.
     */
    private val alreadyDisplayAnimationList: MutableList<String> = ArrayList<String>()
    private var mOnItemClick: ((ThingActivatorScanDeviceBean) -> Unit)? = null
    private var mDataList: MutableList<ThingActivatorScanDeviceBean> = ArrayList<ThingActivatorScanDeviceBean>()

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun clearItems() {
        alreadyDisplayAnimationList.clear()
        mDataList.clear()
    }

    fun addItems(list: List<ThingActivatorScanDeviceBean>) {
        // This runs only when nothing is listed yet, for example after clearItems. It tells the
        // view to redraw from the empty state before the per-item inserts that follow.
        if (mDataList.isEmpty()) {
            notifyDataSetChanged()
        }

        for (device in list) {
            // Both checks compare by unique id. A duplicate inside the same incoming list is also
            // dropped, because the first copy is already in mDataList when the second copy is
            // checked.
            if (alreadyDisplayAnimationList.contains(device.getUniqueId())) {
                ActivatorLogger
                    .log("same device found in alreadyDisplayAnimationList, ignore it")
                continue
            }
            if (!mDataList.isEmpty()) {
                var hasSameData = false
                // This is a linear scan of the current list, so each incoming device costs one
                // pass over everything already shown.
                for (deviceInner in mDataList) {
                    if (TextUtils.equals(deviceInner.getUniqueId(), device.getUniqueId())) {
                        hasSameData = true
                        ActivatorLogger.log("same device found in mDataList, ignore it")
                        break
                    }
                }

                if (hasSameData) {
                    continue
                }
            }

            mDataList.add(device)
            // Each accepted device sends its own insertion notice at the new last index. For
            // example, the third device added to an empty list is reported at position 2.
            notifyItemInserted(mDataList.size - 1)
        }
    }

    override fun onBindViewHolder(
        holder: ScanDeviceViewHolder,
        position: Int
    ) {
        val device = mDataList[position]


        // A null or blank icon picks a bundled drawable, chosen by whether the device supports the
        // LIGHTNING activator type. Otherwise Glide loads the URL with a placeholder, and the
        // non-null assertion needs the icon view to be present in the layout.
        if (device.getIcon().isNullOrBlank()) {
            if (device.getSupprotActivatorTypeList()
                    .contains(ActivatorType.LIGHTNING)
            ) {
                holder.getIconView()?.setImageResource(R.drawable.config_bitmap)
            } else {
                holder.getIconView()?.setImageResource(R.drawable.config_popup_default_ble_icon)
            }
        } else {
            Glide.with(context).load(device.getIcon())
                .placeholder(R.drawable.bluetooth_device_icon)
                .into(holder.getIconView()!!)
        }


        holder.getNameView()?.let {
            it.text =
                if (TextUtils.isEmpty(device.getName())) "New Device" else device.getName()
            it.setLines(2)
        }

        // The listener captures the device of this bind. When a recycled holder is rebound, its
        // previous listener is replaced.
        holder.itemView.setOnClickListener(View.OnClickListener { l: View? ->
            mOnItemClick?.invoke(device)
        })
        // 对于已经显示的状态，不再使用动画显示
        if (!alreadyDisplayAnimationList.contains(device.getUniqueId())) {
            // Scales from 0 to 1.1 on both axes around the view's centre. Without fillAfter, the
            // view returns to its normal size when the animation ends.
            val animation = ScaleAnimation(
                0f, 1.1f, 0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 1000
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // nameView在动画结束之前不可见，等动画结束之后再显示
                    holder.getNameView()?.setVisibility(View.INVISIBLE)
                    // The id is recorded when the animation starts, so a rebind while the
                    // animation is still running takes the branch without animation.
                    alreadyDisplayAnimationList.add(device.getUniqueId())
                }

                override fun onAnimationEnd(animation: Animation?) {
                    holder.getNameView()?.setVisibility(View.VISIBLE)
                    // On first display the ripple appears only after the animation has finished.
                    holder.getRippleView()?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            holder.getContainer()?.startAnimation(animation)
        } else {
            // 对于已经显示的状态，不再使用动画显示
            holder.getContainer()?.clearAnimation()
            holder.getRippleView()?.visibility = View.VISIBLE
            holder.getNameView()?.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScanDeviceViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.h, parent, false)

        return ScanDeviceViewHolder(view)
    }

    fun setOnItemClickListener(callback: (ThingActivatorScanDeviceBean) -> Unit) {
        mOnItemClick = callback
    }

    class ScanDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookups are typed as nullable, so a layout that lacks a view makes its getter return
         * null, and callers guard with safe calls.
         */
        private val iconView = itemView.findViewById<ImageView?>(R.id.w)
        private val nameView = itemView.findViewById<TextView?>(R.id.h0)
        private val container = itemView.findViewById<FrameLayout?>(R.id.i)
        private val rippleView = itemView.findViewById<RippleView?>(R.id.D)


        fun getContainer(): FrameLayout? {
            return container
        }

        fun getIconView(): ImageView? {
            return iconView
        }

        fun getRippleView(): RippleView? {
            return rippleView
        }

        fun getNameView(): TextView? {
            return nameView
        }
    }
}
