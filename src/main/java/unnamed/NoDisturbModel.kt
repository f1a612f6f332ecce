/*
 * Backs a push-notification settings screen by keeping a local copy of each push type's switch in
 * preferences and syncing it with the server's push status. On creation it fetches the marketing
 * status, and if that differs from the stored value it saves the server value and reports success
 * code 100 so the view can refresh. setPushStatus skips the server call when the requested state
 * already matches the stored one, and it saves the new state only after the server confirms.
 * getMenuList builds one group of two switch rows from the stored normal and marketing values.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.message.R
import com.calverex.smart.message.base.model.nodisturb.INoDisturbMoreSettingModel
import com.calverex.smart.message.base.utils.MenuUtils
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean

class NoDisturbModel(ctx: Context, handler: SafeHandler) :
    BaseModel(ctx, handler),
    INoDisturbMoreSettingModel {

    init {
        ThingHomeSdk.getPushInstance().getPushStatusByType(
            PushType.PUSH_MARKETING, object : IThingDataCallback<Boolean?> {
                override fun onSuccess(aBoolean: Boolean?) {
                    // Stored switches default to true when never written. So a server value of
                    // false on first launch counts as a difference and is synced.
                    val isNeedSynNormal = aBoolean !=
                            PreferencesUtil.getBoolean(
                                SP_SWITCH_OTHER_KEY,
                                true
                            )
                    if (isNeedSynNormal) {
                        savePushSwitch(PushType.PUSH_MARKETING, aBoolean!!)
                        resultSuccess(100, null)
                    }
                }

                // A failed fetch is ignored, and the stored switch keeps its old value.
                override fun onError(errorCode: String, errorMessage: String) {}
            }
        )
    }

    companion object {
        private const val SP_SWITCH_HOME_NOTIFY_KEY = "nodisturb_switch_notify"
        private const val SP_SWITCH_FAMILY_KEY = "nodisturb_switch_family"
        private const val SP_SWITCH_OTHER_KEY = "nodisturb_switch_other"
        private const val SP_SWITCH_MAIN_ALARM_KEY = "nodisturb_switch_main_alarm"
        private const val SP_SWITCH_MAIN_NORMAL_KEY = "nodisturb_switch_noraml"

        private const val TAG_NORMAL = "TAG_NORMAL"
        private const val TAG_OTHER = "TAG_OTHER"
        /**
         * Codes passed to resultSuccess and resultError so the caller can tell whether a push
         * change succeeded.
         */
        private const val REQUEST_SUCCESS = 100
        private const val REQUEST_FAILURE = -100
    }

    override fun onDestroy() {}

    /**
     * Each guard compares the request with the stored switch, which defaults to true. For example,
     * turning alarm push on when nothing has been saved returns at once, with no server call and
     * no callback.
     */
    override fun setPushStatus(pushType: PushType, checked: Boolean) {
        if (pushType == PushType.PUSH_ALARM &&
            checked ==
            PreferencesUtil.getBoolean(
                SP_SWITCH_MAIN_ALARM_KEY, true
            )
        ) {
            return
        }
        if (pushType == PushType.PUSH_FAMILY &&
            checked ==
            PreferencesUtil.getBoolean(
                SP_SWITCH_FAMILY_KEY, true
            )
        ) {
            return
        }
        if (pushType == PushType.PUSH_NOTIFY &&
            checked ==
            PreferencesUtil.getBoolean(
                SP_SWITCH_HOME_NOTIFY_KEY, true
            )
        ) {
            return
        }
        if (pushType == PushType.PUSH_MARKETING &&
            checked ==
            PreferencesUtil.getBoolean(
                SP_SWITCH_OTHER_KEY, true
            )
        ) {
            return
        }

        // Push types outside the four guarded ones always reach the server.
        ThingHomeSdk.getPushInstance().setPushStatusByType(
            pushType, checked, object : IThingDataCallback<Boolean?> {
                override fun onSuccess(aBoolean: Boolean?) {
                    // The preference is written only after the server accepts, so a failed request
                    // keeps the old local state.
                    savePushSwitch(pushType, checked)
                    resultSuccess(REQUEST_SUCCESS, null)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    resultError(REQUEST_FAILURE, errorCode, errorMessage)
                }
            }
        )
    }

    /**
     * Push types other than the four handled here are not persisted.
     */
    private fun savePushSwitch(pushType: PushType, checked: Boolean) {
        when (pushType) {
            PushType.PUSH_ALARM -> PreferencesUtil.set(SP_SWITCH_MAIN_ALARM_KEY, checked)
            PushType.PUSH_FAMILY -> PreferencesUtil.set(SP_SWITCH_FAMILY_KEY, checked)
            PushType.PUSH_NOTIFY -> PreferencesUtil.set(SP_SWITCH_HOME_NOTIFY_KEY, checked)
            PushType.PUSH_MARKETING -> PreferencesUtil.set(SP_SWITCH_OTHER_KEY, checked)
            else -> {}
        }
    }

    override fun getMenuList(): List<MenuBean> {
        // Each inner list becomes one menu group. Here there is a single group holding the normal
        // row and the marketing row, and MenuUtils converts it into MenuBeans.
        val value = ArrayList<List<IMenuBean>>()
        val isNormal =
            PreferencesUtil.getBoolean(SP_SWITCH_MAIN_NORMAL_KEY, true)
        val isOther = PreferencesUtil.getBoolean(SP_SWITCH_OTHER_KEY, true)
        val group1 = ArrayList<IMenuBean>()
        val normlal = IMenuBean()
        //正常消息推送
        normlal.setTag(TAG_NORMAL)
        normlal.setTitle(
            ServiceLocator.getApplication().getString(
                R.string.r0
            )
        )
        // The normal row uses the switch mode pair 17/18 and the marketing row uses 1/2. In each
        // pair the first value is chosen when the stored switch is on.
        if (isNormal) {
            normlal.setSwitchMode(17)
        } else {
            normlal.setSwitchMode(18)
        }
        normlal.setTarget("")
        group1.add(normlal)
        val other = IMenuBean()
        // TAG_NORMAL and TAG_OTHER are what tell the two rows apart.
        other.setTag(TAG_OTHER)
        other.setTitle(ServiceLocator.getApplication().getString(R.string.s0))
        if (isOther) {
            other.setSwitchMode(1)
        } else {
            other.setSwitchMode(2)
        }

        other.setTarget("")
        group1.add(other)
        value.add(group1)
        return MenuUtils.IMenuBeansChangeToMenuBeans(value)
    }
}
