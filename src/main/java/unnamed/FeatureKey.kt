package unnamed

/** The personal centre's entries that have a link: the family management, settings, message centre, help centre and customer service entries. */
enum class FeatureKey(val code: String) {
    FAMILY_MANAGER("family_manage"),
    SETTING("setting"),
    MESSAGE_CENTER("message_center"),
    HELP_CENTER("help_center"),
    CUSTOMER_SERVICE("customer_service")
}
