package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import com.calverex.smart.home.adv.api.SimpleList

/** The scene management list: which scenes are picked; "add scene" opens scene creation. Nothing in the build creates it yet. */
class SceneManagementViewModel : ViewModel() {
    val list = SimpleList<SceneManagementItem>()

    fun toggleSelection(id: String) {
        list.setList((0 until list.itemCount).map { list.getItem(it) }
            .map { if (it.id == id) it.copy(selected = !it.selected) else it })
    }

    fun openAddScene(context: Context) {
        Router.open(Router.build(context, "thing_add_scene"))
    }
}
