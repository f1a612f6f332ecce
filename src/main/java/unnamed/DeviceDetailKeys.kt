package unnamed

/**
 * The extras of the device detail page: the ones the panel's "more" button passes
 * (extra_panel_dev_id, extra_panel_group_id, extra_panel_name), and the result it hands back.
 */
object DeviceDetailKeys {
    const val RESULT_NAME_KEY = "result_device_name"
    const val RESULT_FLAG_KEY = "result_device_changed"

    @JvmStatic
    fun getSourceTypeKey(): String = "extra_source_from"

    @JvmStatic
    fun getDevIdKey(): String = "extra_panel_dev_id"

    @JvmStatic
    fun getGroupIdKey(): String = "extra_panel_group_id"

    @JvmStatic
    fun getDeviceNameKey(): String = "extra_panel_name"

    @JvmStatic
    fun getExtraNameKey(): String = "extra_name"

    @JvmStatic
    fun getIsGroupKey(): String = "extra_is_group"
}
