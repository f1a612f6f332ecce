/*
 * Presenter for the personal center screen. It hands settings refreshes and teardown to
 * PersonalCenterHelper and reports the device type to statistics. The report is sent only when the
 * type differs from the one last saved in secure preferences.
 */
package unnamed

import android.content.Context
import android.os.Build

import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.personal.center.plug.fragment.PersonalCenterContract
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.statapi.StatService

import kotlin.math.pow
import kotlin.math.roundToInt

class PersonalCenterPresenter(private val context: Context) : BasePresenter(),
    PersonalCenterContract.IPresenter {
    private val dataManager: PersonalCenterHelper = PersonalCenterHelper(this.context, mHandler)
    private val personalCenterCore: IPersonalCenterCore =  BusinessRequests.getPersonalCenterCore()

    /**
     * 根据数字位数四舍五入
     * @param scale 保留多少位小数
     */
    private fun roundTo(num: Double, scale: Int): Double {
        // Example: with num 2.1666 and scale 2, temp is 100, 216.66 rounds to 217, and the result
        // is 2.17. roundToInt throws on NaN and clamps values outside the Int range.
        val temp = 10.0.pow(scale.toDouble())
        return (num * temp).roundToInt() / temp
    }


    override fun refreshSettings() {
        dataManager.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        dataManager.onDestroy()
    }

    /**
     *上报使用的设备类型 Phone or PAD
     */
    override fun reportDeviceType() {
        val preDeviceType = ThingSecurityPreferenceGlobalUtil.getString("LAST_RECORD_DEVICE_TYPE")
        val nowDeviceType = AppDeviceUtils.getDeviceType()
        // The same type as last time means nothing to report, so each change of type is reported
        // once.
        if (nowDeviceType == preDeviceType) {
            return
        }
        (ServiceLocator.get<StatService>(StatService::class.java.name))?.let {
            val displayMetrics = AppDeviceUtils.getDisplayMetrics(context, true)
            val eventProperties: MutableMap<String, String> = HashMap()
            eventProperties["phoneMode"] = Build.MODEL
            // Gives a value such as "1080*2400:2.22", with the screen ratio rounded to two
            // decimals.
            eventProperties["screenSize"] = ("${displayMetrics.widthPixels}*${displayMetrics.heightPixels}"
                        + ":" + roundTo(AppDeviceUtils.getScreenRatio(), 2))
            eventProperties["isPad"] = nowDeviceType
            it.event("thing_ez3tktinznji8xeeceh4js2sqfqehiqe", eventProperties)

            // The new type is saved only after the event is sent. If no StatService is found,
            // nothing is saved and the next call tries again.
            ThingSecurityPreferenceGlobalUtil.set("LAST_RECORD_DEVICE_TYPE", nowDeviceType)
        }

    }

}
