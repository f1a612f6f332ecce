package unnamed

import com.calverex.smart.call.module.api.message.ICallMessageHandlerProvider

/** The call module's own call message handlers, ProviderContext's default. */
class DefaultMessageHandlerProvider : ICallMessageHandlerProvider
