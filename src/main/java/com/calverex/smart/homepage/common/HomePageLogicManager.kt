/*
 * Routes home-page events and data between logic blocks. Handlers registered for an event type are
 * linked into a HandlerChain in handlerMap, and fire and fireEx run that chain under the
 * handlerMap lock. Blocks of type ObservableBaseLogicBlock or ObservableBaseLogicBlockEx get this
 * manager as their dispatcher. Their dispatch calls then reach the observers kept in observerMap
 * under the block name. Initial-complete listeners wait in a queue until dispatchInitComplete;
 * after that, new ones are called at once. Auto-start names are passed on to the attached
 * LogicContainer.
 */
package com.calverex.smart.homepage.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.calverex.smart.homepage.api.EventHandler
import com.calverex.smart.homepage.api.ILogicManager
import com.calverex.smart.homepage.api.InitialCompleteListener
import com.calverex.smart.homepage.api.LogicContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.block.DataDispatcher
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock
import com.calverex.smart.homepage.block.ObservableBaseLogicBlockEx

class HomePageLogicManager : DataDispatcher, ILogicManager {

    private val tag: String = "HomePageEventManager"

    /**
     * Guarded by its own monitor and emptied by dispatchInitComplete, so each queued listener is
     * called at most once.
     */
    private val listeners = arrayListOf<InitialCompleteListener>()

    private val handlerMap: HashMap<String, HandlerChain> by lazy {
        hashMapOf<String, HandlerChain>()
    }

    private val observerMap: HashMap<String, ArrayList<Observer<Any>>> by lazy {
        hashMapOf<String, ArrayList<Observer<Any>>>()
    }

    private var logicContainer: LogicContainer? = null

    /**
     * attachContainer sets this to false and dispatchInitComplete sets it to true. It decides
     * whether addInitCompleteCallback queues the listener or calls it right away.
     */
    private var commonLogicInitComplete = false

    var activity: FragmentActivity? = null


    /**
     * Logs each chain by following next. For two handlers A and B under key "refresh", the line
     * reads "refresh => A == B ==".
     */
    private fun print() {
        log("HomePageLogicManager", "handler map size is " + handlerMap.size)
        for ((key, value) in handlerMap.entries) {
            if (value.next == null) {
                log("HomePageLogicManager", "$key => ${value.eventHandler.javaClass.simpleName}")
            } else {
                var chain: HandlerChain? = value
                var log = StringBuilder()
                do {
                    log = log.append(chain!!.eventHandler.javaClass.simpleName).append(" == ")
                    chain = chain.next
                } while (chain != null)
                log("HomePageLogicManager", "$key => $log")
            }
        }
        log("HomePageLogicManager", "observer map size is " + observerMap.size)
        for ((key, value) in observerMap.entries) {
            log("HomePageLogicManager", "$key => $value")
        }
    }

    fun addAutoStart(vararg  names: String) {
        names.forEach {
            // If no container is attached, every name is ignored.
            logicContainer?.apply {
                addAutoStart(it)
            }
        }
    }

    fun <T> addDataObserver(type: String, observer: Observer<T>) {
        // The cast is unchecked. Any data dispatched under this type must really be a T, or the
        // observer fails when it is called.
        val any: Observer<Any> = observer as Observer<Any>
        synchronized(observerMap) {
            val queue = observerMap[type]
            if (queue == null) {
                observerMap[type] = arrayListOf(any)
            } else {
                // Adding the same observer twice leaves one entry.
                if (!queue.contains(any)) {
                    queue.add(any)
                }
            }
        }
    }

    fun  addInitCompleteCallback(initialCompleteListener: InitialCompleteListener) {
        synchronized(listeners) {
            // Before init completes, the listener is queued once. After it, the listener is called
            // at once only if both a container and an activity are set, and otherwise it is
            // dropped.
            if (!commonLogicInitComplete) {
                if (!listeners.contains(initialCompleteListener)) {
                    listeners.add(initialCompleteListener)
                }
            } else {
                val container = logicContainer
                val host = activity
                if (container != null && host != null) {
                    initialCompleteListener.initComplete(host, container)
                }
            }
        }
    }

    override fun attachContainer(lc: LogicContainer) {
        // Resetting the flag makes callbacks added after a new attach wait for the next
        // dispatchInitComplete.
        this.logicContainer = lc
        this.commonLogicInitComplete = false
    }

    override fun destroy() {

    }

    override fun detachContainer() {
        this.logicContainer = null
    }

    override fun dispatch(blockName: String, data: Any) {
        // Observers run outside the lock on a copy: one that fires a block (fire/fireEx hold the
        // handler lock, whose blocks dispatch here) must not wait on this lock from another thread.
        val queue = synchronized(observerMap) { observerMap[blockName]?.toList() }
        // If no observer is registered for the block name, queue is null and nothing runs.
        queue?.apply {
            forEach { any ->
                any.onChanged(data)
            }
        }
    }

    /**
     * Queued listeners are called only if a container and an activity are set. The list is cleared
     * either way, so listeners queued without a container are dropped.
     */
    override fun dispatchInitComplete() {
        commonLogicInitComplete = true
        synchronized(listeners) {
            val container = logicContainer
            if (container != null) {
                listeners.forEach {
                    val host = activity
                    if (host != null) {
                        it.initComplete(host, container)
                    }
                }
            }
            listeners.clear()
        }
    }

    override fun fire(type: String, args: Bundle?) {
        synchronized(handlerMap) {
            val queue = handlerMap[type]
            // If no chain exists for the type, nothing happens.
            queue?.execute(args)
        }
    }

    override fun fireEx(type: String, any: Any?) {
        synchronized(handlerMap) {
            val queue = handlerMap[type]
            queue?.executeEx(any)
        }
    }

    fun register(type: String, eventHandler: EventHandler) {
        synchronized(handlerMap) {
            // The dispatcher is set before the block joins a chain, so its data dispatches reach
            // this manager's observers.
            when(eventHandler) {
                is ObservableBaseLogicBlock<*> -> {
                    eventHandler.dispatcher = this
                }

                is ObservableBaseLogicBlockEx<*> -> {
                    eventHandler.dispatcher = this
                }
            }
            val queue = handlerMap[type]
            if (queue == null) {
                // The first handler for a type starts a new one-link chain.
                handlerMap[type] = HandlerChain(eventHandler, null)
                log("HandlerChain", "add new handler for type $type")
            } else {
                // Later handlers go through HandlerChain.add, and the head it returns replaces the
                // map entry.
                handlerMap[type] = queue.add(eventHandler)
                queue.printChain(type)
            }
        }
    }

    fun <T> removeDataObserver(type: String, observer: Observer<T>) {
        val any: Observer<Any> = (observer as Observer<Any>)
        synchronized(observerMap) {
            val queue = observerMap[type]
            queue?.remove(any)
        }
    }

    fun removeFromAutoStart(vararg names: String) {
        names.forEach {
            logicContainer?.apply {
                removeFromAutoStart(it)
            }
        }
    }

    override fun resume() {

    }

    fun unregister(type: String, eventHandler: EventHandler) {
        synchronized(handlerMap) {
            val queue = handlerMap[type]
            queue?.apply {
                // remove returns the new head of the chain. Null means the chain is now empty, so
                // the type's key is dropped. A head different from the old one is stored in its
                // place, and an unchanged head leaves the map as it is.
                val remove = remove(eventHandler)
                if (remove == null) {
                    handlerMap.remove(type)
                    return@apply
                }
                if (remove != this) {
                    handlerMap[type] = remove
                }
            }
        }
    }

}
