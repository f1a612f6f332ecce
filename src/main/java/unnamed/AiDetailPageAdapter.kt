package unnamed

import android.content.Context
import android.view.View
import com.calverex.security.vas.setting.ipc.business.bean.CameraBindBean
import com.example.smarthome.R

/** The AI bind page's plan pager: the plan pages of [CloudDetailPagerAdapter], each with a button to buy a plan. */
class AiDetailPageAdapter(
    context: Context,
    maxDeviceCountMap: LinkedHashMap<String, Int>?,
    langMap: LinkedHashMap<String, String>?,
    deviceList: List<CameraBindBean>?,
) : CloudDetailPagerAdapter(context, maxDeviceCountMap, langMap, deviceList) {
    private var onBuyClickListener: View.OnClickListener? = null

    fun setOnBuyClickListener(listener: View.OnClickListener?) {
        onBuyClickListener = listener
    }

    override fun bindPage(page: View, key: String) {
        page.findViewById<View>(R.id.security_cloud_plan_buy).apply {
            visibility = View.VISIBLE
            setOnClickListener { onBuyClickListener?.onClick(it) }
        }
    }
}
