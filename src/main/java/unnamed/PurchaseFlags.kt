package unnamed

/** Whether the app offers service packages for purchase (switch is_support_purchase, off by default). */
object PurchaseFlags {
    fun isEnabled(): Boolean = FeatureSwitch.isEnabled("is_support_purchase", false)
}
