package com.calverex.smart.call.module.api.message

/** Gives the call module the handlers of its call messages (ProviderContext's messageHandlerProvider); no line asks it for one. */
interface ICallMessageHandlerProvider
