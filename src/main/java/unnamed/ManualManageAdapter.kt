/*
 * Shows the manual scene list as a ListAdapter, so updates submitted as new lists are diffed with
 * SceneChooseItemDiff.CALLBACK. Each created row gets a fixed height and an attach listener that
 * uses one shared shake animation. Binding hands the current item and the click listener to
 * ManualSceneViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.sort.OnManualManageClickListener
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem

class ManualManageAdapter(
    private val listener: OnManualManageClickListener
) : ListAdapter<NormalSceneChooseItem, RecyclerView.ViewHolder>(SceneChooseItemDiff.CALLBACK) {

    companion object {
        private const val TAG = "NormalManualManageAdapter"

        /**
         * Parsed once for the whole class from a dimension expression; toInt truncates the
         * fractional part.
         */
        private val ITEM_HEIGHT: Int = DimenParser.parse("P3+IC4+P4+P4+T6.h+P1+T3.h+P3").toInt()
    }

    /**
     * One Animation instance is shared by every row's attach listener.
     */
    private val shakeAnimation: Animation =
        AnimationUtils.loadAnimation(ServiceLocator.getAppContext(), R.anim.b)


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Reads from the list currently displayed, which can change after each submitted list is
        // diffed.
        val selectItem = getItem(position)
        L.i(TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, position: $position, bindData name: ${selectItem.name}")

        (holder as ManualSceneViewHolder).bind(selectItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the view itself; passing parent still
        // gives the root layout params.
        val binding = ItemManualSceneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.addOnAttachStateChangeListener(
            AnimationAttachListener(shakeAnimation)
        )
        // Overrides whatever height the layout declares, so every row has the same height.
        binding.root.layoutParams.height = ITEM_HEIGHT
        return ManualSceneViewHolder(binding, listener)
    }
}
