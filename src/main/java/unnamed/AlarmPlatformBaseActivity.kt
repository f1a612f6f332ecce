package unnamed

/**
 * An alarm platform's settings page: the platform (the monitoring skill's service code, e.g.
 * PROFESSIONAL_MONITORING_NL_SERVICE) and its data (the name of the skill config it shows), both given by
 * whoever opens it (VasSettingServiceImpl.openAlarm), as a service page's code and config name.
 */
abstract class AlarmPlatformBaseActivity : ServiceBaseActivity() {

    fun getPlatformType(): String? = intent?.getStringExtra(EXTRA_SERVICE_CODE)

    fun getPlatformData(): String? = getConfigName()
}
