/*
 * Binds emergency contacts to list rows in one of two modes. Each row shows the full name and a
 * placeholder avatar from the data-source service, and it shows the phone and email only when they
 * are non-blank. Mode 0 shows a next arrow and hides Q0. Any other mode shows a menu icon, shows
 * Q0 and starts a drag when U0 is touched. Clicks on V0 and Q0 reach the adapter's child-click
 * listener.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView

class EmergencyContactAdapter(
    private val mode: Int,
    data: List<EmergencyContactBean>
) :
    BaseQuickAdapter<EmergencyContactBean, BaseViewHolder>(
        R.layout.a1, data
    ) {

    /**
     * The service is looked up once for each adapter. If the locator returns null or another type,
     * the cast throws, so the service must be registered before the adapter is built.
     */
    private val dataSource: VasDataSourceService =
        ServiceLocator.findService(VasDataSourceService::class.java.name) as VasDataSourceService

    override fun convert(helper: BaseViewHolder?, item: EmergencyContactBean?) {
        // 设置姓名
        val name = StringBuilder()
        // A null first or last name appears as the text "null", because StringBuilder.append
        // writes a null string that way.
        name.append(item?.firstName).append(" ").append(item?.lastName)
        helper?.setText(R.id.S0, name.toString())
        helper?.getView<SimpleDraweeView>(R.id.P0)?.let {
            val hierarchy = it.hierarchy
            hierarchy?.setPlaceholderImage(dataSource.getUserIconRes())
        }

        // 如果电话号码不为空，则展示电话
        if (!item?.phone.isNullOrBlank()) {
            helper?.setGone(R.id.T0, true)
            helper?.setText(R.id.T0, item?.phone)
        } else {
            helper?.setGone(R.id.T0, false)
        }
        // 邮箱
        if (!item?.email.isNullOrBlank()) {
            helper?.setGone(R.id.R0, true)
            helper?.setText(R.id.R0, item?.email)
        } else {
            helper?.setGone(R.id.R0, false)
        }
        if (mode == 0) {
            helper?.setImageResource(R.id.U0, R.drawable.vas_ic_next_arrow)
            helper?.setGone(R.id.Q0, false)
        } else {
            helper?.setImageResource(R.id.U0, R.drawable.vas_ic_emergency_menu)
            helper?.setVisible(R.id.Q0, true)
            // The drag starts on ACTION_DOWN, and the holder returned by setTag is passed to
            // startDrag. The attached RecyclerView must be a SwipeMenuRecyclerView, or the cast
            // throws.
            helper?.setOnTouchListener(R.id.U0) { view: View?, motionEvent: MotionEvent? ->
                if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                    (recyclerView as SwipeMenuRecyclerView).startDrag(helper.setTag(R.id.U0, ""))
                }
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // handling.
                false
            }
        }
        helper?.addOnClickListener(R.id.V0)
        helper?.addOnClickListener(R.id.Q0)

    }
}
