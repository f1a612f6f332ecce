/*
 * Singly linked list of event handlers kept in descending priority order, used to pass a payload
 * from the head onward until a handler returns false. Insertion and removal can change the head,
 * so callers must keep the node returned by add and remove. execute passes Bundles to handle,
 * while executeEx passes arbitrary data to handleEx and requires every reached handler to
 * implement EventHandlerEx.
 */
package com.calverex.smart.homepage.common

import android.os.Bundle
import com.calverex.smart.homepage.api.EventHandler
import com.calverex.smart.homepage.api.EventHandlerEx
import com.calverex.smart.homepage.api.log

class HandlerChain(val eventHandler: EventHandler, var next: HandlerChain? = null) {
    /**
     * Returns the new head when handler outranks the current head, otherwise this. Ties go after
     * existing entries: with priorities 5 -> 3, adding 4 gives 5 -> 4 -> 3, and adding another 3
     * gives 5 -> 3 -> 3.
     */
    fun add(handler: EventHandler): HandlerChain {
        checkNotSame(handler, eventHandler)
        if (handler.priority() > eventHandler.priority()) {
            val newHandler = HandlerChain(handler,this)
            return newHandler
        } else {
            addInternal(handler,this)
        }
        return this
    }

    /**
     * Returns the new head: the next node (null if the chain becomes empty) when the head matches,
     * otherwise this. An absent handler leaves the chain unchanged.
     */
    fun remove(handler: EventHandler):HandlerChain?{
        if (handler == this.eventHandler){
            val nextNode = this.next
            this.next = null
            return nextNode
        }
        removeInternal(handler,this)
        return this
    }

    fun execute(data: Bundle?) {
        var curNode: HandlerChain? = this
        var handle = true
        // Stops after the first handler that returns false, or at the end of the chain; the
        // handler that returned false has already run.
        while (handle) {
            val chain = curNode ?: return
            handle = chain.eventHandler.handle(data)
            curNode = curNode.next
        }
    }

    fun executeEx(data: Any?){
        var curNode: HandlerChain? = this
        var handle = true
        while (handle){
            val chain = curNode ?: return
            val handlerChain = chain.eventHandler
            // The type check happens per node as it is reached, so earlier handlers have already
            // run before this throws.
            if (handlerChain !is EventHandlerEx){
                throw IllegalStateException("${chain.eventHandler} is not subclass of EventHandlerEx")
            }
            handle = handlerChain.handleEx(data)
            curNode = curNode.next
        }
    }

    fun printChain(type: String){
        val sb = StringBuilder()
        sb.append("handler chain for type $type:\n")
        var curNode: HandlerChain? = this
        // A do-while fits here because the walk starts at this node, which is never null.
        do {
            sb.append("\t")
            sb.append("${curNode!!.eventHandler::class.java.simpleName}")
                .append(" => ${curNode.eventHandler.priority()}")
                .append("\n")
            curNode = curNode.next
        } while (curNode != null)
        log("HandlerChain", sb.toString())
    }
}
