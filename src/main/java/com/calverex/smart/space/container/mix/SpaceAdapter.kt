package com.calverex.smart.space.container.mix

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
import com.calverex.smart.space.container.list.OnListChangeCallback
import java.lang.ref.WeakReference
import unnamed.ActivityLauncher
import unnamed.AppLogger
import unnamed.BaseRecyclerAdapter
import unnamed.DelegateManager
import unnamed.DividerItemDelegate
import unnamed.LayoutCardDelegate
import unnamed.LifecycleDispatcher
import unnamed.PageLoadParams
import unnamed.PlaceholderViewHolder
import unnamed.RoomEmptyDelegate
import unnamed.RoomHeaderDelegate
import unnamed.RoomItemDelegate
import unnamed.RuleAdapter
import unnamed.SceneCardDelegate
import unnamed.ShortcutCardDelegate
import unnamed.SpaceFooterDelegate
import unnamed.SpacePlaceholderDelegate
import unnamed.SwitchItemDelegate

/**
 * Routes each item's view type to a registered delegate and forwards the owner's lifecycle events
 * through LifecycleDispatcher. The owner, launcher, view model and callback are held weakly, so
 * their getters can return null once those objects are collected.
 */
internal class SpaceAdapter(
    lifecycleOwner: LifecycleOwner?,
    activityResultLauncher: ActivityLauncher<Intent>?,
    viewModel: ISpaceViewModel?,
    callback: OnListChangeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {

    private val lifecycleOwnerRef = WeakReference(lifecycleOwner)
    private val callbackRef: WeakReference<OnListChangeCallback> = WeakReference(callback)
    private val viewModelRef = WeakReference(viewModel)
    private val launcherRefLazy = lazy {
        WeakReference(activityResultLauncher)
    }
    /**
     * Created on first access, which binds the list to this adapter and reads the change callback
     * once. A callback collected before then is passed as null.
     */
    private val listAdapterLazy = lazy {
        PageLoadParams<ISpaceLayoutUIModel<*>>(SpaceItemDiffCallback()).apply {
            bindAdapter(this@SpaceAdapter)
            setDiffCallback(getChangeCallback())
        }
    }
    private val cardServiceLazy = lazy {
        serviceOf(AbsSpaceHomeCardService::class)
    }
    private val delegateManagerLazy = lazy {
        DelegateManager()
    }

    init {
        // Makes the lifecycle overrides below fire. The observer is removed again in onDestroy.
        lifecycleOwner?.lifecycle?.addObserver(this)

        // Each delegate is registered under its own viewType. A list item whose itemViewType has
        // no entry here gets a placeholder holder and is never bound.
        RuleAdapter().apply {
            getDelegateManager().addDelegate(viewType, this)
        }

        RoomItemDelegate(viewModel, getActivityResultLauncher()).apply {
            getDelegateManager().addDelegate(viewType, this)
        }

        SceneCardDelegate(lifecycleOwner, getActivityResultLauncher(), viewModel).apply {
            getDelegateManager().addDelegate(viewType, this)
        }

        RoomHeaderDelegate(viewModel).apply {
            getDelegateManager().addDelegate(viewType, this)
        }

        RoomEmptyDelegate(viewModel).apply {
            getDelegateManager().addDelegate(viewType, this)
        }

        LayoutCardDelegate(lifecycleOwner, getActivityResultLauncher(), viewModel).apply {
            getDelegateManager().addDelegate(viewType, this)
        }
        ShortcutCardDelegate(lifecycleOwner, getActivityResultLauncher(), viewModel).apply {
            getDelegateManager().addDelegate(viewType, this)
        }
        SpacePlaceholderDelegate().apply {
            getDelegateManager().addDelegate(viewType, this)
        }
        SwitchItemDelegate().apply { getDelegateManager().addDelegate(viewType, this) }
        DividerItemDelegate().apply { getDelegateManager().addDelegate(viewType, this) }
        SpaceFooterDelegate().apply { getDelegateManager().addDelegate(viewType, this) }
        // The card service is optional. If it is absent, or has no controller for 4354, that card
        // type is simply not registered.
        getCardService()?.let {
            val delegate =
                it.getItemViewController(4354)
            delegate?.let { item ->
                getDelegateManager().addDelegate(item.viewType, item)
            }
        }

    }

    private fun getLauncherRef() = launcherRefLazy.value

    private fun getActivityResultLauncher() = getLauncherRef().get()

    private fun getChangeCallback() = callbackRef.get()

    private fun getLifecycleOwner() = lifecycleOwnerRef.get()

    private fun getViewModel() = viewModelRef.get()

    private fun getCardService() = cardServiceLazy.value

    fun getListAdapter() = listAdapterLazy.value

    private fun getDelegateManager() = delegateManagerLazy.value

    override fun getItemCount() = getListAdapter().size

    /**
     * Positions outside the list report -1 instead of indexing into it.
     */
    override fun getItemViewType(position: Int) =
        if (position in 0 until itemCount) getListAdapter()[position].itemViewType else -1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val item = getListAdapter()[position]
        // An empty payload list means a full bind. Otherwise the delegate applies only the partial
        // update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getDelegateManager().getDelegate<IItemViewController>(item.itemViewType)?.bindViewHolderWithPayloads(holder, position, item, payloads)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        LifecycleDispatcher.dispatchOnCreate(this, owner)
        AppLogger.log("SpacePageAdapter>>>onCreate")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = getDelegateManager().getDelegate<IItemViewController>(viewType)
        (delegate as? BaseRecyclerAdapter<*>)?.apply {
            setOwner(null)
            setAttached(false)
        }
        // Unknown types, including -1, fall back to a placeholder holder. Binding then finds no
        // delegate and does nothing.
        return delegate?.onCreateViewHolder(parent) ?: PlaceholderViewHolder(parent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Uses the weakly held owner. If it is already gone, only the destroy dispatch runs.
        getLifecycleOwner()?.lifecycle?.removeObserver(this)
        LifecycleDispatcher.dispatchOnDestroy(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleDispatcher.dispatchOnPause(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleDispatcher.dispatchOnResume(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LifecycleDispatcher.dispatchOnStart(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleDispatcher.dispatchOnStop(this, owner)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getListAdapter()[position]
        // Items without a registered delegate are left unbound.
        getDelegateManager().getDelegate<IItemViewController>(item.itemViewType)?.bindViewHolder(holder, item)
    }

    private class SpaceItemDiffCallback : DiffUtil.ItemCallback<ISpaceLayoutUIModel<*>>() {
        override fun areItemsTheSame(
            oldItem: ISpaceLayoutUIModel<*>,
            newItem: ISpaceLayoutUIModel<*>,
        ): Boolean = oldItem.areContentsTheSame(newItem)

        override fun areContentsTheSame(
            oldItem: ISpaceLayoutUIModel<*>,
            newItem: ISpaceLayoutUIModel<*>,
        ): Boolean = oldItem.areItemsTheSame(newItem)
    }

    companion object

}
