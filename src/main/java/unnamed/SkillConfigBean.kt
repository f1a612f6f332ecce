package unnamed

/** One config of a value-added skill (service): its name and the settings rows under it. */
class SkillConfigBean {
    var configName: String? = null
    var subConfigurations: List<SubConfigurationBean> = emptyList()
}

/** A settings row of a skill config: what opens it (a route, else an H5 page by its key) and its conditions. */
class SubConfigurationBean {
    var configName: String? = null
    var router: String? = null
    var h5RouterKey: String? = null
    var conditions: List<SkillConditionBean> = emptyList()
}

/** A condition of a settings row, e.g. key security_code with the code's length. */
class SkillConditionBean {
    var key: String? = null
    var value: String? = null
}
