/*
 * Supplies the rows of a home-screen widget's list from the scene list that WidgetDataManager
 * returns. The list is read into rows on onCreate and again on each onDataSetChanged, and emptied
 * on onDestroy. getCount, getViewAt and getItemId all index that same snapshot, so a refresh takes
 * effect only after the next onDataSetChanged.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calverex.smart.scene.widget.WidgetDataManager
import com.calverex.smart.scene.widget.WidgetSceneItem

/**
 * The scene widget's list: one row per tap-to-run scene of WidgetDataManager, showing its status
 * text; a row's tap fills the scene id into the widget's execute template.
 */
class SceneWidgetRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    private var rows: List<WidgetSceneItem> = emptyList()

    override fun onCreate() {
        rows = WidgetDataManager.getSceneDataList()
    }

    override fun onDataSetChanged() {
        rows = WidgetDataManager.getSceneDataList()
    }

    override fun onDestroy() {
        rows = emptyList()
    }

    override fun getCount(): Int = rows.size

    override fun getViewAt(position: Int): RemoteViews {
        val row = rows[position]
        val views = RemoteViews(context.packageName, com.example.smarthome.R.layout.scene_widget_item)
        views.setTextViewText(com.example.smarthome.R.id.scene_widget_item_title, row.executeStatus)
        // The fill-in intent carries only the scene id, under extra_scene_widget_manual_id. On a
        // tap, the platform merges it into the pending intent template set on the widget's list.
        views.setOnClickFillInIntent(
            com.example.smarthome.R.id.scene_widget_item,
            Intent().putExtra("extra_scene_widget_manual_id", row.id)
        )
        return views
    }

    /**
     * Returning null lets the host use its default loading row.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * The item id comes from the scene id's hashCode. A row therefore keeps its id across
     * refreshes while its scene id stays the same, which is what hasStableIds returning true tells
     * the host.
     */
    override fun getItemId(position: Int): Long = rows[position].id.hashCode().toLong()

    override fun hasStableIds(): Boolean = true
}
