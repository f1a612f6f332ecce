/*
 * Fills the request parameter map with temperature unit data; originTempUnit and dpScale are added
 * only when non-null, and the other keys always.
 */
package unnamed

class TempUnitParams(
    tempUnit: String,
    convertTemp: Map<String, Int>,
    originTempUnit: String?,
    dpScale: Int?,
    cityName: String,
) : ParamBase() {
    init {
        getParams()["tempUnit"] = tempUnit
        getParams()["convertTemp"] = convertTemp
        if(originTempUnit != null) {
            getParams()["originTempUnit"] = originTempUnit
        }
        dpScale?.let {
            getParams()["dpScale"] = it
        }
        getParams()["cityName"] = cityName
    }
}
