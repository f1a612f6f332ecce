/*
 * Decides whether the device detail screen should open as a mini program, and opens it.
 * isMiniGrayscaleEnabled checks a static feature switch first. It then reads a remote demotion
 * flag and a remote JSON test config through TangramApiService. The config's blacklist is matched
 * against the build and app version, and the user's uid is checked against its whitelist and
 * hashed into a bucket from 0 to 99 that is compared with the min and max range. openMiniApp packs
 * the device or group identifiers into a Bundle and starts the miniApp route.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.thingsmart_device_detail.api.R
import com.calverex.smart.thingsmart_device_detail.api.bean.DeviceDetailMiniGrayscaleTest
import com.calverex.smart.thingtangramapi.TangramApiService
import java.security.MessageDigest

/**
 *   Mini Program Grayscale Utils
 */
object MiniGrayscaleUtils {

    /**
     * Returns true only when at least one blacklist list is non-empty and the device value appears
     * in every non-empty list: brand, pad or phone type, model, OS release and app version. For
     * example, a brand list [X] with every other list empty matches each device whose Build.BRAND
     * is X. A missing config or android blacklist returns false, and a missing app version is
     * compared as an empty string.
     */
    private fun isDeviceAllowed(context: Context?, test: DeviceDetailMiniGrayscaleTest?): Boolean {
        val androidBlackList = test?.blackList?.android ?: return false
        val appVersion = AppVersionUtils.appVersion ?: ""
        val systemVersion = Build.VERSION.RELEASE
        val modeName = Build.MODEL
        val brand = Build.BRAND
        val deviceType =
            if (DeviceTypeUtils.isPad()) "pad" else "phone"

        if (!androidBlackList.brand.isNullOrEmpty() && !androidBlackList.brand.contains(brand)) {
            return false
        }
        if (!androidBlackList.type.isNullOrEmpty() && !androidBlackList.type.contains(deviceType)) {
            return false
        }
        if (!androidBlackList.model.isNullOrEmpty() && !androidBlackList.model.contains(modeName)) {
            return false
        }
        if (!androidBlackList.systemVersion.isNullOrEmpty() && !androidBlackList.systemVersion.contains(
                systemVersion
            )
        ) {
            return false
        }
        if (!androidBlackList.appVersion.isNullOrEmpty() && !androidBlackList.appVersion.contains(
                appVersion
            )
        ) {
            return false
        }
        return !(androidBlackList.brand.isNullOrEmpty() && androidBlackList.type.isNullOrEmpty() && androidBlackList.model.isNullOrEmpty() && androidBlackList.systemVersion.isNullOrEmpty() && androidBlackList.appVersion.isNullOrEmpty())
    }

    /**
     * Both the default passed to valueBoolean and the fallback for an absent service are true, so
     * with no remote config the caller returns false right after the static switch.
     */
    private fun isDemotionEnabled(): Boolean {
        val routerService = ServiceManager
            .getInstance()
            .getService(TangramApiService::class.java.name) as TangramApiService?
        return routerService?.path("deviceBiz:deviceDetail")?.valueBoolean(
            "demotionDeviceDetailMini", true
        ) ?: true
    }

    /**
     * Without the service, the built-in JSON is used, and it sets a bucket range of 0 to 10.
     * Nothing here catches, so a parse failure reaches the try in isMiniGrayscaleEnabled, which
     * then returns true.
     */
    private fun getGrayscaleTest(): DeviceDetailMiniGrayscaleTest? {
        val routerService = ServiceManager
            .getInstance()
            .getService(TangramApiService::class.java.name) as TangramApiService?
        val value: String = routerService?.path("deviceBiz:deviceDetail")?.valueString(
            "deviceDetailMiniGrayscaleTest",
            "{\"min\": 0,\"max\": 10,\"uniqueCode\": \"entryyvaqnocapvsl1\"}"
        ) ?: "{\"min\": 0,\"max\": 10,\"uniqueCode\": \"entryyvaqnocapvsl1\"}"
        L.e("MiniGrayscaleUtils", value)
        return JSON.parseObject(value, DeviceDetailMiniGrayscaleTest::class.java)
    }

    @JvmStatic
    fun openMiniApp(context: Context?, devId: String?, groupId: Long, extra: Bundle?) {
        val bundle = Bundle()
        //deviceDetailMiniGrayscaleTest的uniqueCode
        bundle.putString(
            "uniqueCode",
            "entryyvaqnocapvsl1"
        )
        bundle.putString("deviceId", devId)
        bundle.putLong("groupId", groupId)
        // A positive groupId takes priority: groupId 12 gives specificId "12", while groupId 0
        // gives the device id.
        if (groupId > 0L) {
            bundle.putString("specificId", groupId.toString())
        } else {
            bundle.putString("specificId", devId)
        }
        bundle.putBundle("extra", extra)
        bundle.putString("miniAppTransition", "right")
        Router.start(
            Router.buildRoute(
                context,
                "miniApp",
                bundle
            )
        )
    }

    @JvmStatic
    fun isMiniGrayscaleEnabled(context: Context?): Boolean {
        // Checks run in this order: the static switch, then demotion, then the blacklist, then the
        // whitelist or bucket. Demotion, a blacklist match and a logged-in user outside both the
        // whitelist and the bucket range return false, and an exception ends in true.
        try {
            // A null context or resources gives false, and that value is passed together with the
            // key to FeatureSwitch.
            val featureSwitch = context?.resources?.getBoolean(R.bool.boolResourceId) ?: false
            //静态开关
            if (FeatureSwitch.getBoolean("device_detail_mini_program", featureSwitch)) {
                return true
            }
            //兜底开关为true,则降级
            if (isDemotionEnabled()) {
                return false
            } else {
                L.i("MiniGrayscaleUtils", "is demotion: " + isDemotionEnabled())
            }
            val test = getGrayscaleTest()
            //黑名单设备
            if (isDeviceAllowed(context, test)) {
                return false
            }
            val userService: IThingUserAggregationPlugin? = PluginManager
                .service(IThingUserAggregationPlugin::class.java)
            val user: User? = userService?.userCoreManager?.user
            // With no logged-in user or no parsed config, the checks below are skipped and the
            // method ends in true.
            if (user != null) {
                if (test != null) {
                    // Example: a last hash byte of 205 gives bucket 5, which is inside the default
                    // 0 to 10 range, while 42 falls outside it.
                    val range = getUidBucket(user.uid) % 100
                    L.i("MiniGrayscaleUtils", "uid:" + user.uid + ", uid rang: " + range)
                    // 判断uid白名单
                    if (test.whiteList != null && test.whiteList.contains(user.uid)) {
                        return true
                    }
                    // Both bounds are inclusive, so min 0 and max 10 admit 11 of the 100 buckets.
                    if (range >= test.min && range <= test.max) {
                        return true
                    }
                    return false
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Hashes the string's bytes with MD5 and returns the last digest byte as an unsigned value
     * from 0 to 255. A null input throws at !!, is caught with any other exception and yields 0.
     */
    private fun getUidBucket(inputString: String?): Int {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.digest(inputString!!.toByteArray()).let {
                (it[it.size - 1].toInt() and 0xFF)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            0
        }
    }
}
