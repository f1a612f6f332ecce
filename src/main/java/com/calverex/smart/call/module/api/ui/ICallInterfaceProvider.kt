package com.calverex.smart.call.module.api.ui

/** Gives the call module the pages that show its calls (ProviderContext's interfaceProvider); no line asks it for one. */
interface ICallInterfaceProvider
