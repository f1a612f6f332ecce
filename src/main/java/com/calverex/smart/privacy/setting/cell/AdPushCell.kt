/*
 * Shows a switch cell for advertising push and keeps its state in sync with the server. On
 * creation the state is first taken from a per-user cached integer, and the cell is redrawn right
 * away. The same state is then fetched through the nested request class, and the cell is redrawn
 * again when the reply arrives. Toggling sends the new value to the server. Only a confirmed
 * success changes the in-memory state and writes it to the cache. Every outcome, including a
 * failure, ends in a redraw from that stored state.
 */
package com.calverex.smart.privacy.setting.cell

import android.content.Context
import com.calverex.smart.R
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.privacy.setting.cell.base.SwitchPanelCell
import unnamed.SharedPreferencesUtil
import unnamed.SwitchCellModel
import unnamed.SwitchCellViewHolder

@ArcherCell
class AdPushCell : SwitchPanelCell() {

    /**
     * Key under which the last confirmed switch value is kept in the preferences store opened for
     * the current user.
     */
    private val AD_PUSH_SP = "ad_push_switch_"

    /**
     * Only initialised when a non-empty user id exists, so each use must be guarded with an
     * isInitialized check.
     */
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    private val TAG = "AdPushCell"

    /**
     * Holds one of CHECKED, NOT_CHECKED or NOT_INIT; -1 means no value has been cached or fetched
     * yet.
     */
    private var isCheckedInt = -1
    private val adBusiness = AdBusiness()

    override fun onCreate(context: Context?) {
        context?.also {
            val uid = ThingHomeSdk.getUserInstance().user?.uid
            if (uid!=null && uid.isNotEmpty()){
                // The store is opened with the user id, so each account keeps its own cached
                // switch value.
                sharedPreferencesUtil = SharedPreferencesUtil(it, uid)
                isCheckedInt = sharedPreferencesUtil.getInt(AD_PUSH_SP, -1) // 从 SP 中读取初始值
            }
        }
        // The value fetched here is kept in memory only; the cache is written only after a
        // successful update in updateStatus.
        adBusiness.getSwitchStatus({ isEnabled ->
                isCheckedInt = if (isEnabled) 1 else 0 // 根据接口返回值更新状态
                containerControl.refreshCell(this)
            }, { error ->
                L.e(TAG, "Error fetching switch status: $error")
            })
        // 更新状态到容器
        containerControl.refreshCell(this)
    }

    /**
     * These values mirror the states of isCheckedInt; NOT_INIT equals the -1 default used when the
     * cache has no entry.
     */
    companion object {
        const val CHECKED = 1
        const val NOT_CHECKED = 0
        const val NOT_INIT = -1
    }

    fun updateStatus(isChecked: Boolean) {
        // A rejected or failed update leaves isCheckedInt unchanged, so the redraw puts the switch
        // back. For example, if the state is 0 and the user turns the switch on but the server
        // returns false, the state stays 0 and the switch is drawn off again.
        adBusiness.updateSwitchStatus(isChecked, { success ->
            if (success) {
                isCheckedInt = if (isChecked) CHECKED else NOT_CHECKED
                if (::sharedPreferencesUtil.isInitialized) sharedPreferencesUtil.putInt(AD_PUSH_SP,isCheckedInt)
            }
            containerControl.refreshCell(this)
        }, { error ->
            L.e(TAG, "Error updating switch status: $error")
            containerControl.refreshCell(this)
        })
    }

    override fun onBindViewHolder(viewHolder: SwitchCellViewHolder) {
        viewHolder.itemView.context.run {
            SwitchCellModel().apply {
                title = getString(R.string.ad_push_title)
                intro = getString(R.string.ad_push_intro)
                // Both NOT_CHECKED and NOT_INIT render the switch as off.
                isItemEnabled = (isCheckedInt == CHECKED)
            }
        }.also {
            viewHolder.bindData(it)
        }
        viewHolder.setOnItemCheckedChangeListener { _, isChecked ->
            updateStatus(isChecked)
        }
    }

    /**
     * Server reply body for the status query; an isEnabled value of 1 means on, and any other
     * value is read as off.
     */
    data class SwitchStatus(
        val isEnabled: Int
    )

    class AdBusiness : Business(){
        private val GET_SWITCH_STATUS = "m.ipc.ad.push.switch.config.get"
        private val UPDATE_SWITCH_STATUS = "m.ipc.ad.push.switch.config.add"

        fun getSwitchStatus(notifyDataChanged: (Boolean) -> Unit, notifyError: (String) -> Unit) {
            asyncRequest(
                ApiParams(GET_SWITCH_STATUS,"1.0"),
                SwitchStatus::class.java,
                object :ResultListener<SwitchStatus>{
                    override fun onFailure(
                        error: BusinessResponse?,
                        entity: SwitchStatus?,
                        errorMsg: String?
                    ) {
                        // A missing error object is reported as an empty message.
                        notifyError(error?.errorMsg?:"")
                    }

                    override fun onSuccess(
                        response: BusinessResponse?,
                        data: SwitchStatus?,
                        errorMsg: String?
                    ) {
                        // A null body counts as off, the same as any isEnabled value other than 1.
                        notifyDataChanged(data?.isEnabled==1)
                    }

                }
            )
        }

        fun updateSwitchStatus(isChecked: Boolean, notifyDataChanged: (Boolean) -> Unit, notifyError: (String) -> Unit) {
            val params = ApiParams(UPDATE_SWITCH_STATUS,"1.0")
            // The server expects the switch as an integer, 1 for on and 0 for off.
            params.putPostData("isEnabled",if (isChecked)1 else 0)
            asyncRequestBoolean(params,object :ResultListener<Boolean>{
                override fun onFailure(
                    error: BusinessResponse?,
                    entity: Boolean?,
                    errorMsg: String?
                ) {
                    notifyError(error?.errorMsg?:"")
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    data: Boolean?,
                    errorMsg: String?
                ) {
                    // A null result is passed on as false, so the caller treats it as not saved.
                    notifyDataChanged(data?:false)
                }

            })
        }
    }
}
