/*
 * Service message list entry that carries a date value, which defaults to 0.
 */
package unnamed

import com.calverex.security.vas.message.ui.ServiceMessageListItem

data class ServiceMessageDateItem(
    val date: Long = 0L,
) : ServiceMessageListItem {

}
