/*
 * Inflates the construct guide layout without a parent and sorts its views into two holders. Guide
 * holds the title bar and step pager, and Template holds the bottom sheet's container, drag area,
 * handle and list. Callers reach a view through its group, for example
 * layoutTemplate.rvRecommendList.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.smarthome.R

/**
 * The construct guide (layout scene_construct_guide): its background, the guide's title bar and steps, and the
 * recommended templates' bottom sheet (its drag handle and list).
 */
class ConstructGuideBinding private constructor(
    val root: View,
    val vBackground: View,
    val layoutGuide: Guide,
    val layoutTemplate: Template,
) {
    class Guide(val titleBar: TitleBarView, val vpGuide: ViewPager2)

    class Template(
        val clRecommendTemplate: ConstraintLayout,
        val dragArea: View,
        val ivDrag: ImageView,
        val rvRecommendList: RecyclerView,
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConstructGuideBinding {
            val root = inflater.inflate(R.layout.scene_construct_guide, null, false)
            // All lookups run once against the fresh root. The view at scene_construct_title_bar
            // must be a TitleBarView and the pager a ViewPager2, or the typed lookups fail while
            // the binding is built.
            return ConstructGuideBinding(
                root,
                root.findViewById(R.id.scene_construct_background),
                Guide(root.findViewById(R.id.scene_construct_title_bar), root.findViewById(R.id.scene_construct_pager)),
                Template(
                    root.findViewById(R.id.scene_construct_template),
                    root.findViewById(R.id.scene_construct_drag_area),
                    root.findViewById(R.id.scene_construct_drag),
                    root.findViewById(R.id.scene_construct_recommend_list),
                ),
            )
        }
    }
}
