/*
 * Recursive helpers behind HandlerChain insertion and removal, plus the equality check that
 * rejects a handler already present at a compared node.
 */
@file:JvmName("HandlerChainKt")

package com.calverex.smart.homepage.common

import com.calverex.smart.homepage.api.EventHandler

/**
 * Walks forward from internalChain and links data in front of the first following node with
 * strictly lower priority, or at the tail. The head case is handled by HandlerChain.add.
 * Duplicates are caught only among nodes compared before the insertion point.
 */
internal fun addInternal(data: EventHandler, internalChain: HandlerChain) {
    val nextChain = internalChain.next ?: run {
        internalChain.next = HandlerChain(data, null)
        return
    }
    checkNotSame(data, nextChain.eventHandler)
    if (data.priority() > nextChain.eventHandler.priority()) {
        val newHandler = HandlerChain(data,(nextChain))
        internalChain.next = newHandler
    } else {
        addInternal(data, nextChain)
    }
}

/**
 * Unlinks the first matching node after internalChain and clears its next link; returns without
 * changes if nothing matches. Recursion depth grows with the length of the chain.
 */
internal fun removeInternal(handler: EventHandler,internalChain: HandlerChain) {
    val nextChain = internalChain.next ?: return
    if (nextChain.eventHandler == handler){
        val next = nextChain.next
        internalChain.next = next
        nextChain.next = null
        return
    }
    removeInternal(handler,nextChain)
}

/**
 * Compares with equals, so a handler that is equal to the compared node, not only the identical
 * instance, throws IllegalStateException.
 */
internal fun checkNotSame(data: EventHandler, old: EventHandler) {
    if (data == old) throw IllegalStateException("handler ${data.javaClass.name} already added")
}
