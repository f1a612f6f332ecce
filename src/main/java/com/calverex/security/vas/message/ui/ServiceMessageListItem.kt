package com.calverex.security.vas.message.ui

/** A row of the service message list: a day's date (ServiceMessageDateItem) or a message (ServiceMessageItem). */
interface ServiceMessageListItem
