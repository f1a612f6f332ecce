package unnamed

/** The personal centre's entries that have a link: the family management, message centre, help centre, customer service and setting entries. */
enum class FeatureKey {
    FAMILY_MANAGER,
    MESSAGE_CENTER,
    HELP_CENTER,
    CUSTOMER_SERVICE,
    SETTING
}
