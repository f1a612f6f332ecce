/*
 * Inflates SpaceBasicItemBinding into a SpaceBasicItemViewHolder carrying the view model and the
 * optional result launcher. Each EnvironmentCardUIModel is bound by handing it to that holder.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.mix.ISpaceViewModel

/** The space page's environment card (the "envir" area's readings). */
class CardItemDelegate(
    private val viewModel: ISpaceViewModel?,
    private val activityResultLauncher: ActivityResultLauncher<Intent>? = null
) : BaseRecyclerAdapter<SpaceBasicItemViewHolder, EnvironmentCardUIModel>() {

    /**
     * The list matches items to this delegate by this view type.
     */
    override fun getViewType(): Int = 4390

    /**
     * The view is inflated against the parent without attaching, so the RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SpaceBasicItemViewHolder(
            SpaceBasicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewModel,
            activityResultLauncher
        )

    override fun bindViewHolder(viewHolder: SpaceBasicItemViewHolder, uiData: EnvironmentCardUIModel) {
        viewHolder.bind(uiData)
    }
}
