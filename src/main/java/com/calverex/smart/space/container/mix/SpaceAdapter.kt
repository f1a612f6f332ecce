/*
 * RecyclerView adapter for the space page that shows a list of ISpaceLayoutUIModel items, handing
 * each view type to a controller registered for it. The list is held in an AddEntryDataSource that
 * is bound to this adapter and built with a diff callback that defers to the models' own
 * comparisons. At construction it registers a fixed set of delegates, plus one more controller
 * when the card service supplies it. Creating and binding holders are then routed by view type
 * through the handler. It also observes the owner's lifecycle and forwards each event to
 * LifecycleDispatcher.
 */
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
import com.calverex.smart.OnListChangeCallback
import java.lang.ref.WeakReference
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import unnamed.AppLogger
import unnamed.AddEntryDataSource
import unnamed.BaseRecyclerAdapter
import unnamed.ItemViewControllerHandler
import unnamed.DividerItemDelegate
import unnamed.LayoutCardDelegate
import unnamed.LifecycleDispatcher
import unnamed.FallbackViewHolder
import unnamed.RoomEmptyDelegate
import unnamed.RoomHeaderDelegate
import unnamed.RoomItemDelegate
import unnamed.RuleAdapter
import unnamed.SceneCardDelegate
import unnamed.ShortcutCardDelegate
import unnamed.SpaceFooterDelegate
import unnamed.SpacePlaceholderDelegate
import unnamed.SwitchItemDelegate

internal class SpaceAdapter(
    lifecycleOwner: LifecycleOwner?,
    activityResultLauncher: ActivityLauncher<Intent>?,
    viewModel: ISpaceViewModel?,
    callback: OnListChangeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {

    /**
     * The owner, callback and view model are held weakly, so this adapter does not keep them
     * alive; every getter here can return null once they are collected.
     */
    private val lifecycleOwnerRef = WeakReference(lifecycleOwner)
    private val callbackRef: WeakReference<OnListChangeCallback> = WeakReference(callback)
    private val viewModelRef = WeakReference(viewModel)
    /**
     * Created on the first call to getActivityResultLauncher, which is the RoomItemDelegate
     * registration in init; it wraps the launcher passed to the constructor.
     */
    private val launcherRefLazy = lazy {
        WeakReference(activityResultLauncher)
    }
    /**
     * Built on first use, for example by getItemCount. The change callback is read at that moment,
     * so null is passed if the weak reference has already been cleared.
     */
    private val listAdapterLazy = lazy {
        AddEntryDataSource<ISpaceLayoutUIModel<*>>(SpaceItemDiffCallback()).apply {
            bindAdapter(this@SpaceAdapter)
            setOnListChangeCallback(getChangeCallback())
        }
    }
    private val cardServiceLazy = lazy {
        serviceOf(AbsSpaceHomeCardService::class)
    }
    private val delegateManagerLazy = lazy {
        ItemViewControllerHandler()
    }

    /**
     * AndroidX addObserver brings a new observer up to the owner's current state, so the
     * onCreate/onStart/onResume forwarding can run right here during construction.
     */
    init {
        lifecycleOwner?.lifecycle?.addObserver(this)

        // Each delegate is stored under its own getViewType(). An item's getItemViewType() must
        // equal one of these keys, or create and bind find no delegate.
        RuleAdapter().apply {
            getDelegateManager().register(getViewType(), this)
        }

        RoomItemDelegate(viewModel, getActivityResultLauncher()).apply {
            getDelegateManager().register(getViewType(), this)
        }

        SceneCardDelegate(lifecycleOwner, getActivityResultLauncher(), viewModel).apply {
            getDelegateManager().register(getViewType(), this)
        }

        RoomHeaderDelegate(viewModel).apply {
            getDelegateManager().register(getViewType(), this)
        }

        RoomEmptyDelegate(viewModel).apply {
            getDelegateManager().register(getViewType(), this)
        }

        LayoutCardDelegate(lifecycleOwner, getActivityResultLauncher(), viewModel).apply {
            getDelegateManager().register(getViewType(), this)
        }
        ShortcutCardDelegate(lifecycleOwner, getActivityResultLauncher(), viewModel).apply {
            getDelegateManager().register(getViewType(), this)
        }
        SpacePlaceholderDelegate().apply {
            getDelegateManager().register(getViewType(), this)
        }
        SwitchItemDelegate().apply { getDelegateManager().register(getViewType(), this) }
        DividerItemDelegate().apply { getDelegateManager().register(getViewType(), this) }
        SpaceFooterDelegate().apply { getDelegateManager().register(getViewType(), this) }
        // If the card service is absent, or it returns no controller for the requested id, this
        // extra registration is skipped.
        getCardService()?.let {
            val delegate =
                it.getItemViewController(4354)
            delegate?.let { item ->
                getDelegateManager().register(item.getViewType(), item)
            }
        }

    }

    private fun getLauncherRef() = launcherRefLazy.value

    private fun getActivityResultLauncher() = getLauncherRef().get()

    private fun getChangeCallback() = callbackRef.get()

    private fun getLifecycleOwner() = lifecycleOwnerRef.get()

    fun getViewModel() = viewModelRef.get()

    private fun getCardService() = cardServiceLazy.value

    fun getListAdapter() = listAdapterLazy.value

    private fun getDelegateManager() = delegateManagerLazy.value

    override fun getItemCount() = getListAdapter().itemCount

    /**
     * A position outside 0 until itemCount yields -1 instead of reading the data source.
     */
    override fun getItemViewType(position: Int) =
        if (position in 0 until itemCount) getListAdapter().getItem(position).getItemViewType() else -1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getListAdapter().getItem(position)
        // With no payloads, a full bind runs through the two-argument overload. Otherwise only the
        // delegate's payload bind runs, and an unregistered type does nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getDelegateManager().find(item.getItemViewType())?.bindViewHolderWithPayloads(holder, position, item, payloads)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        LifecycleDispatcher.onCreate(this, owner)
        AppLogger.log("SpacePageAdapter>>>onCreate")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unregistered view type falls through to FallbackViewHolder instead of failing.
        // Delegates that are BaseRecyclerAdapter have their owner cleared and their attached flag
        // reset first.
        val delegate = getDelegateManager().find(viewType)
        (delegate as? BaseRecyclerAdapter<*, *>)?.apply {
            setOwner(null)
            setAttached(false)
        }
        return delegate?.onCreateViewHolder(parent) ?: FallbackViewHolder(parent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops observing the weakly held owner, if it is still reachable, before forwarding
        // destroy to LifecycleDispatcher.
        getLifecycleOwner()?.lifecycle?.removeObserver(this)
        LifecycleDispatcher.onDestroy(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleDispatcher.onPause(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleDispatcher.onResume(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LifecycleDispatcher.onStart(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleDispatcher.onStop(this, owner)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    /**
     * An item whose view type has no delegate leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getListAdapter().getItem(position)
        getDelegateManager().find(item.getItemViewType())?.bindViewHolder(holder, item)
    }

    /**
     * Identity and content equality are decided entirely by each ISpaceLayoutUIModel, so models
     * must implement both for diff updates and animations to be correct.
     */
    private class SpaceItemDiffCallback : DiffUtil.ItemCallback<ISpaceLayoutUIModel<*>>() {
        override fun areItemsTheSame(
            oldItem: ISpaceLayoutUIModel<*>,
            newItem: ISpaceLayoutUIModel<*>,
        ): Boolean = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(
            oldItem: ISpaceLayoutUIModel<*>,
            newItem: ISpaceLayoutUIModel<*>,
        ): Boolean = oldItem.areContentsTheSame(newItem)
    }

    companion object

}
