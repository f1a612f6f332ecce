package unnamed

/**
 * The current home's value-added skills as the app holds them: each skill's configs by its service code,
 * and the H5 pages the configs name by key. Nothing fills them while the cloud names no skills for a home
 * (the stand-in cloud runs no value-added service), so the pages that read them show no skill rows.
 */
object SkillConfigHolder {
    val currentSkills: MutableMap<String, List<SkillConfigBean>> = mutableMapOf()

    private val h5Routers: MutableMap<String, String?> = mutableMapOf()

    fun getSkillConfigs(): Map<String, List<SkillConfigBean>> = currentSkills

    fun getH5RouterMap(): Map<String, String?> = h5Routers
}
