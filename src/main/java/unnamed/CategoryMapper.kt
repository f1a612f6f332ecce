package unnamed

import com.example.smarthome.R

/** The icon of a service category (the categoryCode of a commodity). */
object CategoryMapper {
    fun mapCategory(categoryCode: String?): Int = when (categoryCode) {
        "cloud_storage" -> R.drawable.usercenter_ic_service_cloud_storage
        "maintenance_service" -> R.drawable.usercenter_ic_service_maintenance
        "managed_service" -> R.drawable.usercenter_ic_service_managed
        else -> R.drawable.usercenter_ic_service_other
    }
}
