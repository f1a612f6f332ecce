/*
 * Builds a sun trigger schedule holding exactly one entry for a city and sunrise or sunset offset;
 * create is the only way to construct it.
 */
package unnamed

/**
 * 时间差阈值
 * sunset, 日落
 * sunrise, 日出
 */
class SunTriggerRule private constructor(cityId: String, type: SunType, minutes: Int) : BaseScheduleList() {

    init {
        getDataList().clear()
        val data = HashMap<String, Any?>()
        data["cityId"] = cityId
        // The type name is used both as a key and as a value; for example, create("c1", SUNSET,
        // 30) gives {cityId=c1, sunset=30, type=sunset}.
        data[type.sunType] = minutes
        data["type"] = type.sunType
        getDataList().add(data)
    }

    companion object {

        fun create(cityId: String, type: SunType, minutes: Int): SunTriggerRule {
            return SunTriggerRule(cityId, type, minutes)
        }
    }

    enum class SunType(val sunType: String) {
        SUNRISE("sunrise"),
        SUNSET("sunset")
    }
}
