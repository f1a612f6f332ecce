/*
 * Binds the "add scene" tile in a RecyclerView. It picks the title by scene type, sets the given
 * icon and forwards taps on the add layout to the injected listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.optimize.OnSceneAddClickListener
import com.calverex.smart.scene.model.constant.SceneType

class SceneAddViewHolder(
    private val binding: SceneAddItemBinding,
    private val onSceneAddClickListener: OnSceneAddClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(sceneType: Int, resId: Int) {
        // Only the automation type gets the first title; any other value gets the second.
        val strId = if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
            R.string.s
        } else {
            R.string.t
        }
        binding.tvTitle.setText(strId)
        binding.ivIcon.setImageResource(resId)
        // Rebinding replaces the previous listener, so a recycled holder fires only once per tap.
        binding.layoutAdd.setOnClickListener {
            handleAddClick(it)
        }
    }

    private fun handleAddClick(view: View) {
        onSceneAddClickListener.onAddClick()
    }
}
