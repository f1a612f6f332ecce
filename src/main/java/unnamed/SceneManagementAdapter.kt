/*
 * Adapts a SimpleList of scenes for a RecyclerView with one extra trailing row for adding a scene.
 * View type 0 marks that trailing row and 1 marks every list item; onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either binds the list item or wires the add row to
 * viewModel.openAddScene.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.SimpleList
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.ThingTheme

/**
 * Lists the scenes and appends an "add scene" entry as the last item.
 * Compile-only: nothing in the build creates this adapter.
 */
class SceneManagementAdapter(private val context: Context, private val viewModel: SceneManagementViewModel, private val list: SimpleList<SceneManagementItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        list.bindAdapter(this)
    }

    private val inflater by lazy {
        LayoutInflater.from(context)
    }
    private val shakeAnimation by lazy {
        ShakeAnimation(context)
    }

    private fun onAddSceneClick(view: View) {
        viewModel.openAddScene(view.context)
    }

    /**
     * One more than the list, so an empty list still shows the add row.
     */
    override fun getItemCount(): Int {
        return list.itemCount + 1
    }


    /**
     * With 3 items, positions 0 to 2 are type 1 and position 3 is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == list.itemCount) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Selectable holders only get positions below list.itemCount, so getItem stays in range.
        if (holder is SelectableItemViewHolder) {
            holder.bind(list.getItem(position))
        } else if (holder is AddSceneViewHolder) {
            val itemView = holder.itemView
            val background = itemView.background
            // Backgrounds of any other type keep their own color.
            if (background is GradientDrawable) {
                background.setColor(ThingTheme.b3)
            }
            itemView.setOnClickListener {
                onAddSceneClick(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val inflate = inflater.inflate(com.calverex.smart.home.adv.R.layout.recycler_item_scene_management_add, parent, false)
            AddSceneViewHolder(inflate)
        } else {

            val view = inflater.inflate(com.calverex.smart.home.adv.R.layout.recycler_item_scene_management, parent, false)
            // One lazily created ShakeAnimation is shared by every scene view.
            shakeAnimation.applyTo(view)
            // layoutParams is non-null here because inflate was given the parent.
            view.layoutParams.height = getAppDimen(com.calverex.smart.home.adv.R.dimen.home_adv_card_small)
            SelectableItemViewHolder(view, viewModel)
        }
    }


}
