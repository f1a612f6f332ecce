package unnamed

import android.content.Context
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager
import com.calverex.smart.uispecs.component.dialog.bean.LightContentViewPagerBean
import java.lang.ref.WeakReference

/**
 * Holds the lighting dialog's pages and, by position, the content manager built for each. The
 * pager sets the current page's dialog first; createPageManager hands that one out.
 */
class SceneContentViewpagerManager(context: Context?, private val pages: List<LightContentViewPagerBean>) {
    val contextRef: WeakReference<Context>? = WeakReference(context)
    private val pageManagers = HashMap<Int, BaseDialogManager?>()
    private var currentDialog: BaseDialogManager? = null

    fun getPages(): List<LightContentViewPagerBean> = pages

    fun getPageManagers(): MutableMap<Int, BaseDialogManager?> = pageManagers

    fun setCurrentDialog(dialog: BaseDialogManager?) {
        currentDialog = dialog
    }

    fun createPageManager(): BaseDialogManager? = currentDialog

    /* The scene icon style pager's names of the same (SceneContentPagerAdapter). */
    fun pageBeans(): List<LightContentViewPagerBean> = pages

    fun pageViews(): MutableMap<Int, BaseDialogManager?> = pageManagers

    fun setCurrentContentView(view: BaseDialogManager?) = setCurrentDialog(view)

    fun createPageView(): BaseDialogManager? = createPageManager()

    fun contextRef(): WeakReference<Context>? = contextRef
}
