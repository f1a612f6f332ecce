/*
 * Builds a banner's close key from its banner code and operator time.
 */
package unnamed

import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig

fun PidAdvertiseConfig.bannerCloseKey(): String {
    return "pid_banner_close_${bannerCode}_$operatorTime"
}
