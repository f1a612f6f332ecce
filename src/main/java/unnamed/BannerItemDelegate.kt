/*
 * A recycler delegate for BoolButtonItem rows: under view type 4387 it inflates the lock card
 * layout into a SpaceCardViewHolder that carries the owner, result launcher, view model and size
 * given here, and binding hands each item to that holder unchanged.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.mix.ISpaceViewModel

/** The space page's stateless button (a lock's unlock, slid to confirm), in the page's small card style. */
class BannerItemDelegate(
    private val lifecycleOwner: LifecycleOwner?,
    private val activityResultLauncher: ActivityResultLauncher<Intent>?,
    private val viewModel: ISpaceViewModel?,
    private val size: ComponentSize = ComponentSize.SMALL
) : BaseRecyclerAdapter<SpaceCardViewHolder, BoolButtonItem>() {

    override fun getViewType(): Int = 4387

    /**
     * The layout is inflated without attaching it to the parent, since the RecyclerView adds the
     * holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SpaceCardViewHolder(
            lifecycleOwner,
            CardLockBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activityResultLauncher,
            viewModel,
            size,
            null,
            false
        )

    override fun bindViewHolder(viewHolder: SpaceCardViewHolder, uiData: BoolButtonItem) {
        viewHolder.bind(uiData)
    }
}
