/*
 * Shows a space page's list of mixed items in a RecyclerView, handing each item to a controller
 * chosen by the item's view type. The items live in a lazily built diffing data source, which is
 * bound back to this adapter and reports list changes to the supplied callback. The init block
 * registers the built-in delegates with the handler, keyed by their own view types, and may add
 * one controller from the home card service. View holder creation and both bind paths look up
 * their controller through that handler. The adapter also observes the given lifecycle and
 * detaches itself on destroy.
 */
package com.calverex.smart.space.container.room

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.space.api.controller.IItemViewController
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.space.container.mix.ISpaceViewModel
import unnamed.AddEntryDataSource
import unnamed.AppLogger
import unnamed.BaseRecyclerAdapter
import unnamed.BannerItemDelegate
import unnamed.CardItemDelegate
import unnamed.DeviceItemDelegate
import unnamed.DividerItemDelegate
import unnamed.FallbackViewHolder
import unnamed.FooterItemDelegate
import unnamed.HeaderItemDelegate
import unnamed.ItemViewControllerHandler
import unnamed.RoomItemDelegate
import unnamed.RuleAdapter
import unnamed.SceneItemDelegate
import unnamed.SwitchItemDelegate

class SpacePageAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val activityResultLauncher: ResultCallback<Intent>?,
    val viewModel: ISpaceViewModel?,
    private val callback: OnListChangeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {

    /**
     * Lazy, but the init block uses it right away, so it is created during construction.
     */
    private val controllerManager by lazy { ItemViewControllerHandler() }
    /**
     * May be null, in which case init registers no extra controller.
     */
    private val homeCardService by lazy { serviceOf(AbsSpaceHomeCardService::class) }

    /**
     * Holds the list items, diffs updates and notifies this adapter and the list change callback.
     */
    val asyncListDiffer by lazy {
        // The diff callback defers both comparisons to the models themselves.
        AddEntryDataSource(ItemDiffCallback<ISpaceLayoutUIModel<*>>()).apply {
            bindAdapter(this@SpacePageAdapter)
            setOnListChangeCallback(callback)
        }
    }

    /**
     * Every controller must be registered before RecyclerView asks for its first holder, because
     * creation and binding only look controllers up and never register them.
     */
    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
        // init itemView controller.
        val ruleAdapter = RuleAdapter()
        controllerManager.register(ruleAdapter.getViewType(), ruleAdapter)
        val cardItemDelegate = CardItemDelegate(viewModel, activityResultLauncher)
        controllerManager.register(cardItemDelegate.getViewType(), cardItemDelegate)
        val bannerItemDelegate = BannerItemDelegate(lifecycleOwner, activityResultLauncher, viewModel)
        controllerManager.register(bannerItemDelegate.getViewType(), bannerItemDelegate)
        val sceneItemDelegate = SceneItemDelegate(viewModel)
        controllerManager.register(sceneItemDelegate.getViewType(), sceneItemDelegate)
        val roomItemDelegate = RoomItemDelegate(viewModel)
        controllerManager.register(roomItemDelegate.getViewType(), roomItemDelegate)
        val deviceItemDelegate = DeviceItemDelegate(lifecycleOwner, activityResultLauncher, viewModel)
        controllerManager.register(deviceItemDelegate.getViewType(), deviceItemDelegate)
        val headerItemDelegate = HeaderItemDelegate(lifecycleOwner, activityResultLauncher, viewModel)
        controllerManager.register(headerItemDelegate.getViewType(), headerItemDelegate)
        val dividerItemDelegate = DividerItemDelegate()
        controllerManager.register(dividerItemDelegate.getViewType(), dividerItemDelegate)
        val switchItemDelegate = SwitchItemDelegate()
        controllerManager.register(switchItemDelegate.getViewType(), switchItemDelegate)
        val footerItemDelegate = FooterItemDelegate()
        controllerManager.register(footerItemDelegate.getViewType(), footerItemDelegate)
        homeCardService?.let {
            // The extra controller is registered only if the service exists and returns a
            // controller for this key.
            val controller = it.getItemViewController(4354)
            if (controller != null) {
                controllerManager.register(controller.getViewType(), controller)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // No per-holder cleanup.
    }

    /**
     * The first call here also builds the lazy differ, which binds it to this adapter.
     */
    override fun getItemCount() = asyncListDiffer.getItemCount()

    /**
     * An index outside the list gets -1. For example, with 3 items, position 3 falls outside 0
     * until 3 and returns -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position in 0 until itemCount) {
            val uiModel = asyncListDiffer.getItem(position)
            (uiModel as ISpaceLayoutUIModel<*>).getItemViewType()
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemViewController = controllerManager.find(viewType)
        // Only controllers that are BaseRecyclerAdapter get their data and edit mode reset here;
        // other controllers are used as they are.
        val recyclerAdapter = itemViewController as? BaseRecyclerAdapter<*, *>
        // Reset state left on the controller before creating a new holder.
        recyclerAdapter?.setData(null)
        recyclerAdapter?.setEditMode(false)
        // If no controller is registered for the view type, a FallbackViewHolder is returned so
        // creation still succeeds.
        return itemViewController?.onCreateViewHolder(parent) ?: FallbackViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val uiModel = asyncListDiffer.getItem(position)
        val uiModel2 = uiModel as ISpaceLayoutUIModel<*>
        // If no controller matches the model's view type, the holder is left unbound.
        controllerManager.find(uiModel2.getItemViewType())?.bindViewHolder(holder, uiModel2)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val uiModel = asyncListDiffer.getItem(position)
        val uiModel2 = uiModel as ISpaceLayoutUIModel<*>
        // An empty payload list means a full rebind through the two-argument overload. Otherwise
        // the controller applies only the partial update described by the payloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            controllerManager.find(uiModel2.getItemViewType())
                ?.bindViewHolderWithPayloads(holder, position, uiModel2, payloads)
        }
    }

    /**
     * This is the only lifecycle callback that does more than call super: it writes a log line.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppLogger.log("SpacePageAdapter>>>onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is removed from the owner given to the constructor, not from the owner
        // passed in, so that owner must be the one it was added to.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDestroy(owner)
    }

    /**
     * An item with the same identity but changed contents is reported as a change rather than as a
     * removal plus an insertion.
     */
    private class ItemDiffCallback<T : ISpaceLayoutUIModel<*>> : DiffUtil.ItemCallback<T>() {
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            oldItem.areContentsTheSame(newItem)

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            oldItem.areItemsTheSame(newItem)
    }

    companion object

}
