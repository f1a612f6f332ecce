package unnamed

import com.calverex.security.vas.message.data.bean.ServiceMessageBean
import com.calverex.security.vas.message.ui.ServiceMessageListItem

/** A message row of the service message list. */
data class ServiceMessageItem(val message: ServiceMessageBean) : ServiceMessageListItem
