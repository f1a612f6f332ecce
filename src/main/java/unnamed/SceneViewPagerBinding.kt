package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.home.nav.USceneNav
import com.calverex.smart.uibizcomponents.scenesTab.UScenesTab
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/** The scene home's views (layout scene_view_pager): its tool bar, the tab bar and the pager. */
class SceneViewPagerBinding private constructor(val root: LinearLayout) {
    /** The tool bar: the user's avatar or the home's name, and the menu (assistant, scene log, add). */
    class Toolbar(val root: androidx.appcompat.widget.Toolbar) {
        val ivUserAvatar: SimpleDraweeView = root.findViewById(R.id.scene_home_avatar)
        val navHomeName: USceneNav = root.findViewById(R.id.scene_home_nav)
        val menuContainer: View = root.findViewById(R.id.scene_home_menu)
        val ivAiAssistant: ImageView = root.findViewById(R.id.scene_home_ai)
        val badgeContainerSceneLog: View = root.findViewById(R.id.scene_home_log_badge)
        val ivMenuSceneLog: ImageView = root.findViewById(R.id.scene_home_log)
        /** The dot on the scene log icon: a run logged since the log was last opened. */
        val badge: View = root.findViewById(R.id.scene_home_log_dot)
        val ivMenuAddSmart: ImageView = root.findViewById(R.id.scene_home_add)
    }

    val toolbar = Toolbar(root.findViewById(R.id.toolbar))
    val sceneTabStub: UScenesTab = root.findViewById(R.id.scene_home_tabs)
    val viewPager: ViewPager = root.findViewById(R.id.scene_home_pager)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneViewPagerBinding =
            SceneViewPagerBinding(inflater.inflate(R.layout.scene_view_pager, parent, attachToParent) as LinearLayout)
    }
}
