/*
 * Inflates the scene editor page once and exposes its views as typed fields. The tool bar and the
 * icon-and-colour row are grouped into nested holders. inflate is the only way to build one, and
 * since it passes no parent, the caller must add root to the screen itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R
import com.facebook.drawee.view.SimpleDraweeView

/** The scene editor page's views (layout scene_detail). */
class SceneDetailBinding private constructor(
    val root: View,
    val toolbarLayout: ToolbarLayout,
    val nameLayout: ConstraintLayout,
    val tvSceneName: TextView,
    val etSceneName: ThingCommonClearEditText,
    val tvNameAlert: TextView,
    val cellEffectScope: ThingCommonCell,
    val cellRoom: ThingCommonCell,
    val layoutIconStyle: IconStyleLayout,
    val btnSave: View,
) {
    /** The page's tool bar and its action views. */
    class ToolbarLayout(private val toolbar: ThingCommonToolbar) {
        fun getToolbar(): ThingCommonToolbar = toolbar

        /**
         * index picks among the toolbar's left action views, and the result may be null.
         */
        fun getLeftView(index: Int): View? = toolbar.getLeftView(index)

        fun getRightView(index: Int): View? = toolbar.getRightView(index)
    }

    /** The icon and colour row: the scene's icon over a disc of its colour. */
    class IconStyleLayout(val root: View, val coverImage: SimpleDraweeView, val colorTint: ImageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SceneDetailBinding {
            // With a null parent, the root's layout_ attributes get no parent layout parameters
            // until root is added to a container.
            val root = inflater.inflate(R.layout.scene_detail, null, false)
            // The arguments follow the constructor's order. Each findViewById type is inferred
            // from its parameter, so the view under each id must be of that parameter's class.
            return SceneDetailBinding(
                root,
                ToolbarLayout(root.findViewById(R.id.scene_detail_toolbar)),
                root.findViewById(R.id.scene_detail_name_layout),
                root.findViewById(R.id.scene_detail_name),
                root.findViewById(R.id.scene_detail_name_input),
                root.findViewById(R.id.scene_detail_name_alert),
                root.findViewById(R.id.scene_detail_effect_scope),
                root.findViewById(R.id.scene_detail_room),
                IconStyleLayout(
                    root.findViewById(R.id.scene_detail_icon_style),
                    root.findViewById(R.id.scene_detail_icon_cover),
                    root.findViewById(R.id.scene_detail_icon_color),
                ),
                root.findViewById(R.id.scene_detail_save),
            )
        }
    }
}
