/*
 * Supplies the rows of a home-screen collection widget. Each row is a RemoteViews built from the
 * WidgetDataManager item at its position, showing the name, the icon and the online and switch
 * state, and carrying a fill-in intent that is merged into the widget's click template. onCreate
 * loads the data and onDataSetChanged refreshes it. The count and the ids also come from
 * WidgetDataManager.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.calverex.smart.luncherwidget.R
import com.calverex.smart.luncherwidget.bean.WidgetItemBean
import com.calverex.smart.theme.ThingTheme

class DeviceWidgetViewFactory(
    private val context: Context
) :
    RemoteViewsService.RemoteViewsFactory {

    override fun onCreate() {
        LogUtil.log("DeviceViewFactory == onCreate")

        WidgetDataManager.initData("DeviceViewFactory create")
    }

    override fun onDataSetChanged() {
        LogUtil.log("DeviceViewFactory == onDataSetChanged")

        WidgetDataManager.refreshData()
    }


    override fun onDestroy() {
        LogUtil.log("DeviceViewFactory == onDestroy")
    }

    override fun getCount(): Int {
        return WidgetDataManager.getItemCount()
    }

    override fun getViewAt(position: Int): RemoteViews {
        val bean = WidgetDataManager.getItem(position)
        // A position with no item still yields the bare row layout, so the host always gets a
        // view.
        if (null == bean) {
            return RemoteViews(context.packageName, R.layout.widget_device_item)
        }

        val rv = RemoteViews(context.packageName, R.layout.widget_device_item)
        rv.setTextViewText(R.id.tv_device_name, bean.name)

        rv.setInt(R.id.ll_widget_item, "setBackgroundColor", ThingTheme.b1)
        rv.setTextColor(R.id.tv_offline, Color.parseColor("#b3ffffff"))

        // Falls back to the bundled default drawable when the item has no bitmap.
        val icon = bean.getIcon()
        if (null != icon) {
            rv.setImageViewBitmap(R.id.iv_device_icon, icon)
        } else {
            rv.setImageViewResource(
                R.id.iv_device_icon,
                R.drawable.thing_default_widget_devcie
            )
        }

        applyItemState(rv, bean.isOnline, bean.isSwitchOn)

        val fillInIntent = createItemIntent(bean)
        rv.setOnClickFillInIntent(R.id.ll_widget_item, fillInIntent)

        return rv

    }

    private fun createItemIntent(bean: WidgetItemBean) : Intent {
        val fillInIntent = Intent()
        fillInIntent.putExtra(IntentKeys.KEY_ONLINE, bean.isOnline)
        fillInIntent.putExtra(IntentKeys.KEY_DEVICE_ID, bean.id)
        // The switch extra is the inverse of the current state, so a click carries the state to
        // switch to: an item that is on sends false.
        fillInIntent.putExtra(IntentKeys.KEY_SWITCH_STATE, !bean.isSwitchOn)
        return fillInIntent
    }

    private fun applyItemState(rv: RemoteViews, online: Boolean, switchOn: Boolean) {
        // Offline rows dim the name, hide the switch-off mark and show the offline label. Online
        // rows hide the label and show the switch-off mark only while the switch is off.
        if (!online) {
            rv.setTextColor(R.id.tv_device_name, ThingTheme.B1().n4)
            rv.setViewVisibility(R.id.iv_switch_off, View.INVISIBLE)
            rv.setViewVisibility(R.id.tv_offline, View.VISIBLE)
        } else {
            rv.setTextColor(R.id.tv_device_name, ThingTheme.B1().n2)
            rv.setViewVisibility(R.id.tv_offline, View.INVISIBLE)
            if (switchOn) {
                rv.setViewVisibility(R.id.iv_switch_off, View.INVISIBLE)
            } else {
                rv.setViewVisibility(R.id.iv_switch_off, View.VISIBLE)
            }
        }
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_device_loading)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return WidgetDataManager.getItemId(position)
    }

    /**
     * Ids are reported as stable, so WidgetDataManager.getItemId must keep each item's id fixed
     * across refreshes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }
}
