/*
 * A delegate for the space page's enum list items. It builds a SpaceEnumListItemViewHolder over an
 * inflated SpaceEnumListItemBinding and passes on its lifecycle owner, result launcher, view model
 * and card size. Binding hands the model to the holder. Every constructor argument except size may
 * be null.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.mix.ISpaceViewModel

/** The space page's enum card (an ability's name over its values), in the page's small card style. */
class HeaderItemDelegate(
    private val lifecycleOwner: LifecycleOwner?,
    private val activityResultLauncher: ActivityResultLauncher<Intent>?,
    private val viewModel: ISpaceViewModel?,
    private val size: ComponentSize = ComponentSize.SMALL
) : BaseRecyclerAdapter<SpaceEnumListItemViewHolder, EnumUIModel>() {

    /**
     * The view type this delegate answers to; no other delegate in the same adapter may use it.
     */
    override fun getViewType(): Int = 4389

    /**
     * The binding is inflated against the parent so the layout's params apply, but it is not
     * attached; RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SpaceEnumListItemViewHolder(
            lifecycleOwner,
            SpaceEnumListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activityResultLauncher,
            viewModel,
            size,
            null,
            false
        )

    override fun bindViewHolder(viewHolder: SpaceEnumListItemViewHolder, uiData: EnumUIModel) {
        viewHolder.bind(uiData)
    }
}
