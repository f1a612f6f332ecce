package unnamed

/**
 * A value-added service's page: the service (its code, e.g. HOME_HOSTING_SERVICE) and the name of the
 * skill config it shows, both given by whoever opens it (VasSettingServiceImpl, SkillNavigator).
 */
abstract class ServiceBaseActivity : BaseActivity() {

    fun getServiceCode(): String = intent?.getStringExtra(EXTRA_SERVICE_CODE).orEmpty()

    fun getConfigName(): String? = intent?.getStringExtra(EXTRA_CONFIG_NAME)

    companion object {
        const val EXTRA_SERVICE_CODE = "serviceCode"
        const val EXTRA_CONFIG_NAME = "configName"
    }
}
