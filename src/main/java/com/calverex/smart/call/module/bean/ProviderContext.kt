/*
 * Holds the two providers the call module uses; the message-handler provider defaults to a new
 * DefaultMessageHandlerProvider, and the interface provider must be supplied.
 */
package com.calverex.smart.call.module.bean

import com.calverex.smart.call.module.api.message.ICallMessageHandlerProvider
import com.calverex.smart.call.module.api.ui.ICallInterfaceProvider
import unnamed.DefaultMessageHandlerProvider

public data class ProviderContext(
    public val messageHandlerProvider: ICallMessageHandlerProvider = DefaultMessageHandlerProvider(),
    public val interfaceProvider: ICallInterfaceProvider
)
