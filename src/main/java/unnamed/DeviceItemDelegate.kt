/*
 * Adapter delegate that creates and binds a SpacePageBooleanSwitchViewHolder for each
 * BoolButtonStateItem. The holder receives the lifecycle owner, result launcher, view model and
 * card size given to this delegate.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.space.container.room.controller.SpacePageBooleanSwitchViewHolder

/** The space page's device switch (a switch ability that shows its state), in the page's small card style. */
class DeviceItemDelegate(
    private val lifecycleOwner: LifecycleOwner?,
    private val activityResultLauncher: ActivityResultLauncher<Intent>?,
    private val viewModel: ISpaceViewModel?,
    private val size: ComponentSize = ComponentSize.SMALL
) : BaseRecyclerAdapter<SpacePageBooleanSwitchViewHolder, BoolButtonStateItem>() {

    /**
     * The view type the adapter uses to route items to this delegate. It has to differ from the
     * other delegates' types.
     */
    override fun getViewType(): Int = 4386

    /**
     * Inflates SpaceBooleanSwitchBinding without attaching it to the parent, then wraps it in the
     * holder together with this delegate's collaborators.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SpacePageBooleanSwitchViewHolder(
            lifecycleOwner,
            activityResultLauncher,
            SpaceBooleanSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewModel,
            size,
            null,
            false
        )

    override fun bindViewHolder(viewHolder: SpacePageBooleanSwitchViewHolder, uiData: BoolButtonStateItem) {
        // All binding is left to the holder.
        viewHolder.bind(uiData)
    }
}
