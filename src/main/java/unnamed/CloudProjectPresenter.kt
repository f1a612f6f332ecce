/*
 * Builds the project rows from the account core's list. It keeps each row paired with its project
 * so a tap can be resolved. A row's confirm runs unbind, which shows a loading dialog until the
 * cloud answers. Failures show the error, and success tells the view the page is done. onDestroy
 * also releases the account core.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.cloud.project.controller.ICloudProjectView
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.CloudProjectBean
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.bean.MenuBean

/**
 * The cloud project page's presenter: the account's projects become rows (tag "cloudProject", the project's
 * name), after a gap row ("empty"); a tapped row asks to unbind its project, and once the cloud unbinds it the
 * page is done.
 */
class CloudProjectPresenter(
    private val context: Context,
    private val view: ICloudProjectView,
) : BasePresenter() {
    private val accountCore: IPersonalAccountCore = BusinessRequests.getAccountCore()
    /**
     * Filled only in onSuccess. onItemClick finds a project by the row the view hands back.
     */
    private val projects = HashMap<MenuBean, CloudProjectBean>()

    fun loadCloudProjects() {
        accountCore.getCloudProjectList(object : Business.ResultListener<List<CloudProjectBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: List<CloudProjectBean>?, apiName: String?) {
                ErrorMessageUtils.showError(context, bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: List<CloudProjectBean>?, apiName: String?) {
                // Cleared so a reload drops the rows of an earlier list.
                projects.clear()
                val menus = ArrayList<MenuBean>()
                // The gap row comes first, so the first project is row 1. It has no entry in
                // projects, so tapping it does nothing.
                menus.add(MenuBean().apply {
                    tag = "empty"
                    titleSize = 12f
                })
                // A null result gives only the gap row.
                bizResult.orEmpty().forEach { project ->
                    val menu = MenuBean().apply {
                        tag = "cloudProject"
                        title = project.name
                        subTitle = ""
                    }
                    projects[menu] = project
                    menus.add(menu)
                }
                view.showCloudProjects(menus)
            }
        })
    }

    fun onItemClick(activity: Activity, menuBean: MenuBean) {
        // Rows without a project, such as the gap row, return here.
        val project = projects[menuBean] ?: return
        FamilyDialogUtils.j(
            activity,
            activity.getString(R.string.cloud_project_unbind_title),
            project.name,
            activity.getString(R.string.cloud_project_unbind),
            activity.getString(com.calverex.smart.base.R.string.cancel),
            true,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                // Only confirming starts the unbind, and cancelling does nothing.
                override fun onConfirmClick() {
                    unbind(activity, project)
                }

                override fun onCancelClick() {}
            },
        )
    }

    private fun unbind(activity: Activity, project: CloudProjectBean) {
        // Both callbacks below dismiss it, so it never outlives the request.
        GlobalLoadingDialog.show(activity)
        accountCore.unbindCloudProject(project.projectId, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                GlobalLoadingDialog.dismiss()
                ErrorMessageUtils.showError(activity, bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                GlobalLoadingDialog.dismiss()
                // Only success reaches the view. A failure leaves the page and its rows as they
                // were.
                view.onProjectDone()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after the base presenter's own teardown.
        accountCore.onDestroy()
    }
}
