package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The recommendations' list page (layout scene_recommend_list): its title bar and list. */
class RecommendListBinding private constructor(val root: View) {
    val toolbarContainer: TitleBarView = root.findViewById(R.id.recommend_list_toolbar)
    val rvRecommend: RecyclerView = root.findViewById(R.id.recommend_list)

    companion object {
        fun inflate(inflater: LayoutInflater): RecommendListBinding =
            RecommendListBinding(inflater.inflate(R.layout.scene_recommend_list, null, false))
    }
}

/** A recommendation list's section heading (layout scene_recommend_section): its title and its "more". */
class SectionBinding private constructor(val root: View) {
    val title: TextView = root.findViewById(R.id.recommend_section_title)
    val sectionInfo: TextView = root.findViewById(R.id.recommend_section_info)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionBinding =
            SectionBinding(inflater.inflate(R.layout.scene_recommend_section, parent, attachToParent))
    }
}

/** A recommended scene's or automation's card (layout scene_recommend_card): its icons and its name. */
class AutoBinding private constructor(val root: View) {
    val titleView: TextView = root.findViewById(R.id.recommend_card_title)
    val horizontalContainer: LinearLayout = root.findViewById(R.id.recommend_card_icons)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AutoBinding =
            AutoBinding(inflater.inflate(R.layout.scene_recommend_card, parent, attachToParent))
    }
}

/** A tap-to-run scene's card has the automation card's layout. */
typealias ManualBinding = AutoBinding
