package unnamed

/**
 * The reminders a health device reports in its reminder_notification data point. Only the
 * sedentary reminder is named by a line of the tree; its value is numbered here (no line gives it).
 */
enum class ReminderType(val type: Int) {
    SEDENTARY_REMINDER(1),
}
