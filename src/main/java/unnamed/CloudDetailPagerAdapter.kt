package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.calverex.security.vas.setting.ipc.business.bean.CameraBindBean
import com.example.smarthome.R

/**
 * The camera bind pages' plan pager: a page for each cloud service of the home (the keys of maxDeviceCountMap, in
 * order), with its label from langMap and how many of the cameras it takes are bound to it.
 */
open class CloudDetailPagerAdapter(
    protected val context: Context,
    private var maxDeviceCountMap: LinkedHashMap<String, Int>?,
    private var langMap: LinkedHashMap<String, String>?,
    private var deviceList: List<CameraBindBean>?,
) : PagerAdapter() {

    fun getMaxDeviceCountMap(): LinkedHashMap<String, Int>? = maxDeviceCountMap

    fun setMaxDeviceCountMap(map: LinkedHashMap<String, Int>?) {
        maxDeviceCountMap = map
    }

    fun getLangMap(): LinkedHashMap<String, String>? = langMap

    fun setLangMap(map: LinkedHashMap<String, String>?) {
        langMap = map
    }

    fun setDeviceList(list: List<CameraBindBean>?) {
        deviceList = list
    }

    override fun getCount(): Int = maxDeviceCountMap?.size ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /** Pages are made again on each change of the data. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.security_cloud_plan_page, container, false)
        val key = maxDeviceCountMap?.keys?.elementAtOrNull(position) ?: ""
        val bound = deviceList?.count { it.type == key } ?: 0
        page.findViewById<TextView>(R.id.security_cloud_plan_name).text = langMap?.get(key) ?: key
        page.findViewById<TextView>(R.id.security_cloud_plan_count).text =
            context.getString(R.string.security_cloud_plan_count, bound, maxDeviceCountMap?.get(key) ?: 0)
        bindPage(page, key)
        container.addView(page)
        return page
    }

    /** What a subclass adds to a service's page. */
    protected open fun bindPage(page: View, key: String) {}

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
