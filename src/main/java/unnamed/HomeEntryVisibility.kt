/*
 * Answers whether three home entries are shown, each by reading the isShow flag of a feature
 * looked up by its key with a default text.
 */
package unnamed

class HomeEntryVisibility {
    companion object {
        fun isCustomerServiceShown(): Boolean =
            BusinessRequests.getFeature(
                key = FeatureKey.CUSTOMER_SERVICE,
                defaultText = ResourceText.of("customerService"),
            ).isShow

        /**
         * Unlike the other two, the help center is hidden outright when the capability is
         * unsupported, without looking up the feature.
         */
        fun isHelpCenterShown(): Boolean {
            if (!BusinessRequests.capability.isSupported) return false
            return BusinessRequests.getFeature(
                key = FeatureKey.HELP_CENTER,
                defaultText = ResourceText.of("helpCenter"),
            ).isShow
        }

        fun isMessageCenterShown(): Boolean =
            BusinessRequests.getFeature(
                key = FeatureKey.MESSAGE_CENTER,
                defaultText = ResourceText.of("messageCenter"),
            ).isShow
    }
}
