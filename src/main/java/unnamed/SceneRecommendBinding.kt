/*
 * Inflates the recommended scene row's layout and exposes the recommend tab wrapper found in it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.uicomponents.scenerecommendtab.ThingSceneRecommendTabWrapper
import com.example.smarthome.R

/** A recommended scene's row (layout scene_recommend): the recommend tab's placeholder. */
class SceneRecommendBinding private constructor(val root: View) {
    /**
     * Found once, when the binding is built; if the layout lacks scene_recommend_tab, construction
     * throws instead of leaving the field null.
     */
    val componentStub: ThingSceneRecommendTabWrapper = root.findViewById(R.id.scene_recommend_tab)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SceneRecommendBinding =
            SceneRecommendBinding(inflater.inflate(R.layout.scene_recommend, parent, attachToParent))
    }
}
