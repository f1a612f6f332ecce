/*
 * Adds an Android Auto row to the personal center. The row is visible only when both feature
 * switches are on and the account is foreign. A home-detail observer, registered in onCreate and
 * removed in onDestroy, refreshes the cell through containerControl when the first detail result
 * arrives for the current home. A click opens Android Auto when AndroidAutoHelper reports support,
 * shows a toast below API 28 (P), and otherwise routes to "scene_android_auto" with the row title.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Build
import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.sdk.ThingBaseSdk
import unnamed.AndroidAutoHelper
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder as CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router
import unnamed.ToastUtil

@ArcherCell
class AndroidAutoCell : PersonalTabCell("personal_center_android_auto"),
    View.OnClickListener {

    // 监听家庭首次DetailResult
    private val homeDetailObserver = object : GetHomeDetailFirstResultObserver {
        // Results for another home, or results that arrive while no current home id exists, are
        // only logged; for example, a current id of 5 and a homeBean.homeId of 7 trigger no
        // refresh.
        override fun onResult(homeBean: HomeBean, isLocalCache: Boolean) {
            // 当前家庭
            val curFamilyId = serviceOf(AbsFamilyService::class)?.currentHomeId
            L.i(
                LOG_TAG, "onHomeDetailResult, " +
                        "curFamilyId: ${curFamilyId}. isLocalCache: $isLocalCache, " +
                        "familyId=${homeBean.homeId}, " +
                        "familyName=${homeBean.name}, " +
                        "isAdmin=${homeBean.isAdmin}"
            )
            // 回调家庭是当前家庭时，刷新 UI
            if (curFamilyId != null && curFamilyId == homeBean.homeId) {
                // The qualified this is needed because a plain this here is the anonymous
                // observer, while refresh expects the cell.
                containerControl.refresh(this@AndroidAutoCell)
            }
        }
    }

    /**
     * This call is paired with the unregister call in onDestroy; when the family service is
     * absent, neither step happens.
     */
    override fun onCreate(context: Context?) {
        super.onCreate(context)

        // 注册监听
        serviceOf(AbsFamilyService::class)?.registerHomeDetailFirstObserver(homeDetailObserver)
    }

    /**
     * Unregistering stops refresh calls to a destroyed cell; the anonymous observer holds a
     * reference to this cell, so a service that kept it would also keep the cell.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 反注册监听
        serviceOf(AbsFamilyService::class)?.unregisterHomeDetailFirstObserver(homeDetailObserver)
    }

    /**
     * The cell itself is the click listener, so every tap on the row goes to onClick.
     */
    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val name = viewHolder.itemView.context.getString(R.string.profile_car_title_android)
        val data = CellItemModel().apply {
            setTitle(name)
            setIcon(R.drawable.icon_personal_android_auto)
            setIconV6(R.drawable.icon_personal_android_auto6)
        }
        viewHolder.bind(data)

        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * All three values must be true, and both switches default to false, so a missing switch hides
     * the row. The foreign-account result is logged before the check, including when a switch is
     * already false.
     */
    override suspend fun show(): Boolean {
        val isScenesSupport = FeatureSwitch.getSwitch("is_scene_support", false)
        val isSupportCarplayAndAuto =
            FeatureSwitch.getSwitch("is_support_carplay_and_auto", false)

        val isForeignAccount = ThingBaseSdk.isForeignAccount()
        L.i(LOG_TAG, "isForeignAccount: $isForeignAccount")

        return isScenesSupport && isSupportCarplayAndAuto && isForeignAccount
    }

    /**
     * For example, an unsupported phone on API 26 gets the toast, while an unsupported phone on
     * API 30 is routed to the scene page.
     */
    override fun onClick(v: View) {
        val isSupport = isAndroidAutoSupported()

        if (isSupport) {
            // 支持时，跳转到对应页面
            AndroidAutoHelper.open(v.context)
        } else {
            // 不支持 AndroidAuto 时，显示 Tips
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // 若系统版本不支持 Android Auto，显示错误 Tips
                ToastUtil.showToast(
                    v.context,
                    v.context.getString(R.string.android_auto_unsupported_tip)
                )
            } else {
                val title = v.context.getString(R.string.profile_car_title_android)
                Router.open(
                    Router
                        .buildRoute(v.context, "scene_android_auto")
                        .putString("title", title)
                )
            }
        }
    }

    private fun isAndroidAutoSupported(): Boolean {
        return AndroidAutoHelper.isSupported()
    }

    companion object {
        private const val LOG_TAG = "AndroidAutoCell"
    }
}
