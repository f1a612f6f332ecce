/*
 * Keeps item view controllers keyed by view type, plus a listener list for a card host fragment.
 * attachFragment must run first. Before it the handler is null, so adding a controller does
 * nothing and lookups return null. Each attach adds a SimpleCardBehavior observer that shares this
 * handler and this list. Fragment lifecycle events then reach the listeners, and a destroy
 * releases the handler and empties the list.
 */
package com.calverex.smart.space.container.service

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.api.controller.IItemViewController
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.AppLogger
import unnamed.ItemViewControllerHandler
import java.util.concurrent.CopyOnWriteArrayList

@ThingService
class SpaceAdvCardService : AbsSpaceHomeCardService() {

    private var itemViewHandler: ItemViewControllerHandler? = null
    private var lifecycleListeners = CopyOnWriteArrayList<LifecycleWrapper>()


    override fun addItemViewController(itemViewController: IItemViewController<out RecyclerView.ViewHolder, out ISpaceLayoutUIModel<*>>) {
        // A controller whose view type is already registered is ignored, so the first one
        // registered for a type is kept.
        if (itemViewHandler?.items?.containsKey(itemViewController.getViewType()) == true) {
            return
        }
        itemViewHandler?.register(itemViewController.getViewType(), itemViewController)
    }

    override fun getItemViewController(itemViewType: Int): IItemViewController<RecyclerView.ViewHolder, ISpaceLayoutUIModel<*>>? {
        return itemViewHandler?.find(itemViewType)
    }

    override fun attachFragment(fragment: Fragment) {
        AppLogger.logger.debug("onSpaceHomeFragmentCreated")
        // The handler is built once and reused by every later attach, including after a destroy
        // has released it.
        if (itemViewHandler == null) {
            itemViewHandler = ItemViewControllerHandler()
        } else {
            AppLogger.logger.debug("onSpaceHomeFragmentCreated  has init _itemViewControllerHandler")
        }
        itemViewHandler?.let { fragment.lifecycle.addObserver(SimpleCardBehavior(it,lifecycleListeners)) }
    }

    override fun addLifecycleListener(listener: LifecycleWrapper) {
        // The contains check keeps each listener in the list only once, so it gets each event one
        // time.
        if (!lifecycleListeners.contains(listener)){
            lifecycleListeners.add(listener)
        }
    }

    override fun removeLifecycleListener(listener: LifecycleWrapper) {
        if (lifecycleListeners.contains(listener)){
            lifecycleListeners.remove(listener)
        }
    }
}
