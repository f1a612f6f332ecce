/*
 * Configures drag-only reordering of scene items. When the whole-house service exists and supports
 * it, dragged items rise and settle by animating translationZ. SceneSortMoveListener copies the
 * view model's scene list and reorders the copy in onItemMove. onItemMoved then pushes that copy
 * back, so the two methods share normalSceneList.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.home.sort.SceneSortViewModel
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveExtListener

class SceneSortTouchCallback(sceneType: SceneType, vm: SceneSortViewModel) :
    ItemTouchCallback() {

    /**
     * The lookup may yield null; then the lift and drop animations are never wired.
     */
    private val wholeHouseService: AbsWholeHouseService? =
        ServiceLocator.getService(
            AbsWholeHouseService::class.java.name,
        ) as AbsWholeHouseService?

    init {
        setDragEnabled(true)
        setSwipeEnabled(false)

        // Without whole-house support no selection listener is set, so dragging still works but
        // without elevation changes.
        if (wholeHouseService?.isSupportWholeHouse() == true) {
            setOnSelectedChangedListener { viewHolder, actionState ->
                onActionStateChanged(viewHolder, actionState)
            }
        }

        setOnItemMoveListener(SceneSortMoveListener(vm))
    }

    private fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder returns early, so no animation runs for it.
        viewHolder ?: return

        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // 拖拽开始
                animateLift(viewHolder.itemView)
            }
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // 拖拽结束
                animateDrop(viewHolder.itemView)
            }
        }
    }

    // 开始拖拽时的提升动画
    private fun animateLift(view: View) {
        // Raises elevation from 1 to 10 over 300 ms; animateDrop reverses it in half the time.
        ObjectAnimator.ofFloat(view, "translationZ", 1f, 10f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
            start()
        }

    }

    // 结束拖拽时的放下动画
    private fun animateDrop(view: View) {
        ObjectAnimator.ofFloat(view, "translationZ", 10f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 150
            start()
        }
    }

    internal class SceneSortMoveListener(private val vm: SceneSortViewModel) :
        OnItemMoveExtListener {

        /**
         * Written by onItemMove and read by onItemMoved; null until the first reorder.
         */
        private var normalSceneList: MutableList<NormalScene>? = null

        override fun onDragStart(curSrcHolder: RecyclerView.ViewHolder?) {
        }

        override fun onItemMoved(
            recyclerView: RecyclerView?,
            viewHolder: RecyclerView.ViewHolder?,
            fromPos: Int,
            target: RecyclerView.ViewHolder?,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            // Sends the most recent reordered copy, or an empty list if none was built.
            val newList = normalSceneList ?: emptyList()
            vm.updateSceneList(newList)
        }

        override fun onItemMove(
            srcHolder: RecyclerView.ViewHolder,
            targetHolder: RecyclerView.ViewHolder
        ): Boolean {
            val src = srcHolder.bindingAdapterPosition
            val end = targetHolder.bindingAdapterPosition
            // Same position: the list is neither copied nor changed.
            if (src == end) {
                return true
            }
            // A fresh copy of the view model's current list each time, so the model's own list is
            // not mutated here.
            normalSceneList = ArrayList(vm.sceneList.value)

            // Out-of-range positions, such as -1 for a holder no longer bound, leave the copy in
            // its original order but still report success.
            if (src > -1
                && end > -1
                && src < normalSceneList!!.size
                && end < normalSceneList!!.size
            ) {
                // Moving down inserts a duplicate after the target and then removes the original.
                // For example, [A,B,C,D] with src 0 and end 2 becomes [A,B,C,A,D], then [B,C,A,D].
                if (src < end) {
                    normalSceneList!!.add(
                        end + 1,
                        normalSceneList!!.get(src)
                    )
                    normalSceneList!!.removeAt(src)
                } else {
                    // Moving up removes first and then inserts. For example, [A,B,C,D] with src 3
                    // and end 1 becomes [A,B,C], then [A,D,B,C].
                    normalSceneList!!.add(end, normalSceneList!!.removeAt(src))
                }
            }
            return true
        }
    }
}
