/*
 * Gates plugin API calls from a mini app against per-app permission state before the interceptor
 * chain continues. intercept only runs the checks when the MiniApp is found, isAnimating is true
 * and isWidget is false; in every other case it calls onContinue straight away. Authorize APIs are
 * judged by the scope named in their params: the call may be rejected, answered with a null
 * result, or handed to showScopeDialog, whose dialog later writes state 0 or -1 through
 * PermissionStateManager. Other APIs must pass hasPermissions for their required permissions.
 * Every path that interrupts first answers callback through reject or sendResult.
 */
package unnamed

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.api.InterceptorCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.bean.TTTScopeInfo
import com.zenlanex.smart.gzlminiapp.core.compliance.permission.PermissionStateManager
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import unnamed.ScopePermissionDialog as PermissionDialog

class PermissionInterceptor(
    private var miniAppInfo: MiniAppInfo,
    private val isWidget: Boolean
) : BaseInterceptor() {
    companion object {
        private const val TAG: String = "PermissionInterceptor"
    }

    /**
     * True only when ScopeCache holds scope info whose scope list is non-null, non-empty and
     * contains scope. Missing info or an empty list gives false.
     */
    private fun hasScope(scope: String): Boolean {
        val scopeInfo: TTTScopeInfo? = ScopeCache.getInstance().getScopeInfo()
        if (scopeInfo != null) {
            val scopes = scopeInfo.getScopes()
            if (scopes != null && !scopes.isEmpty()) {
                return scopeInfo.getScopes().contains(scope)
            }
        }
        return false
    }

    /**
     * Always returns NEXT, so no request is stopped at this stage and no callback is touched here.
     */
    override fun check(
        permissionRequestInfo: RequestInfo,
        callback: IGZLResultCallback2<String>?
    ): BaseInterceptor.Result {
        return BaseInterceptor.Result.NEXT
    }

    override fun intercept(
        permissionRequestInfo: RequestInfo,
        callback: IGZLResultCallback2<String>?,
        interceptorCallback: InterceptorCallback
    ) {
        try {
            val pluginClient = permissionRequestInfo.pluginClient
            val miniApp: MiniApp? = MiniAppManager.getInstance().getMiniApp(
                permissionRequestInfo.miniprogramId,
                MiniAppUtils.getClientKey(
                    pluginClient
                )
            )
            // Any other case (no MiniApp, not animating, or a widget) skips every check and falls
            // through to onContinue at the end.
            if (miniApp != null && miniApp.isAnimating && !isWidget) {
                val method = permissionRequestInfo.methodName
                val module = permissionRequestInfo.moduleName
                //判断权限接口
                if (PermissionStateManager.get().isAuthorizeApi(method, module)) {
                    // The scope name comes from the request params. getPermissionName maps it to
                    // the permission name used by each PermissionStateManager lookup below.
                    val originScopeName =
                        readParam(permissionRequestInfo.params, "scope")
                    val miniAppPermission =
                        ScopeNameUtils.getPermissionName(originScopeName)
                    //判断是否允许申请权限
                    if (!PermissionStateManager.get()
                .contains(miniAppPermission, miniApp.getAppId())
                    ) {
                        // A scope the app may not request is answered with an illegal-permission
                        // error before the chain is interrupted.
                        reject(callback, TUNIPluginError.MINIAPP_ILLEGAL_PERMISSION)
                        interceptorCallback.onInterrupt()
                        return
                    }
                    if (null == miniAppPermission) {
                        MiniAppLogger.error(TAG, "UnKnown MiniAppPermission Enum : " + miniAppPermission)
                        return
                    }
                    val state = PermissionStateManager.get()
                .getState(miniAppPermission, miniApp.getAppId())
                    // States -1 and 1 both lead to the dialog, and intercept returns without
                    // calling onContinue or onInterrupt, leaving the outcome to showScopeDialog.
                    // Example: after a denial the dialog stores -1, so the next call to the same
                    // authorize API prompts again.
                    if (state == -1 || state == 1) {
                        showScopeDialog(
                            miniApp,
                            miniAppPermission,
                            originScopeName,
                            callback,
                            interceptorCallback
                        )
                        return
                    }
                    // State 0 with the scope not yet in ScopeCache answers the caller with a null
                    // result and stops the call. State 0 with the scope present, or any other
                    // state, falls through to onContinue.
                    if (state == 0 && !hasScope(originScopeName ?: "")) {
                        sendResult(callback, null)
                        interceptorCallback.onInterrupt()
                        return
                    }
                } else {
                    val permissions =
                        PermissionStateManager.get()
                .getRequiredPermissions(method, module)
                    // An API with no required permissions always passes. Otherwise hasPermissions
                    // must accept the list for the app's id, or the call is rejected as not
                    // applied through the authorize API.
                    if (permissions.isNotEmpty() && !PermissionStateManager.get()
                    .hasPermissions(permissions, miniApp.getAppId())
                    ) {
                        reject(
                            callback,
                            TUNIPluginError.MINIAPP_PERMISSION_DID_NOT_APPLY_THROUGH_AUTHORIZE_API
                        )
                        interceptorCallback.onInterrupt()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reject(callback, TUNIPluginError.MINIAPP_ILLEGAL_PERMISSION)
            interceptorCallback.onInterrupt()
            return
        }
        // Reached only when no branch above has returned.
        interceptorCallback.onContinue()
    }

    private fun showScopeDialog(
        miniApp: MiniApp,
        miniAppPermission: String?,
        scopeName: String?,
        callback: IGZLResultCallback2<String>?,
        interceptorCallback: InterceptorCallback?
    ) {
        // The dialog is shown only for a live activity with both names known. Every other case
        // continues the chain, so the call proceeds without a prompt.
        val activity = miniApp.getCurrentActivity()
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            if (miniAppPermission != null && scopeName != null) {
                // The dialog is posted through EventDispatcher, so the interceptor callback stays
                // pending until the user answers.
                EventDispatcher.post {
                        showPermissionDialog(
                            activity,
                            miniApp,
                            miniAppPermission,
                            scopeName,
                            callback,
                            interceptorCallback
                        )
                }
            } else {
                interceptorCallback?.onContinue()
            }
        } else {
            MiniAppLogger.debug(TAG, " Illegal Activity state, pass")
            interceptorCallback?.onContinue()
        }
    }

    private fun showPermissionDialog(
        activity: Activity?,
        miniApp: MiniApp,
        miniAppPermission: String,
        scopeName: String,
        callback: IGZLResultCallback2<String>?,
        interceptorCallback: InterceptorCallback?
    ) {
        val dialog: PermissionDialog =
            PermissionDialog(activity, miniApp)
        MiniAppUtils.prepare(miniApp)
        // A missing title, permission title or description is shown as empty text.
        // MiniAppUtils.prepare runs before these values are read from miniApp.
        dialog.setAppInfo(miniApp.getIconUrl(), miniApp.getDisplayTitle() ?: "")
        val title =
            ScopeNameUtils.getDisplayTitle(miniAppPermission, miniApp.getAppId())
        val description =
            ScopeNameUtils.getDescription(miniAppPermission, miniApp.getAppId())
        dialog.setContent(
            title ?: "",
            description ?: ""
        )
        // A null result counts as a denial, since only true takes the accept branch. Accepting
        // continues the chain only if ScopeCache already has the scope; otherwise the caller gets
        // a null result. Either way state 0 is saved, so the next intercept skips the dialog.
        // Denial rejects with a user-denied error and saves -1.
        dialog.setResultListener { result: Boolean? ->
                if (result == true) {
                    if (hasScope(scopeName)) {
                        interceptorCallback?.onContinue()
                    } else {
                        sendResult(callback, null)
                        interceptorCallback?.onInterrupt()
                    }
                    // The state is keyed by the current miniAppInfo's program id, which
                    // updateMiniAppInfo can replace between the request and the answer.
                    PermissionStateManager.get().setState(
                        miniAppPermission,
                        0, miniAppInfo.getMiniProgramId()
                    )
                    dialog.dismiss()
                } else {
                    reject(callback, TUNIPluginError.MINIAPP_PERMISSION_DENIED_BY_USER)
                    interceptorCallback?.onInterrupt()
                    PermissionStateManager.get().setState(
                        miniAppPermission,
                        -1, miniAppInfo.getMiniProgramId()
                    )
                    dialog.dismiss()
                }
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Replaces the info whose program id keys the states that later dialog answers write.
     */
    override fun updateMiniAppInfo(miniAppInfo: MiniAppInfo) {
        this.miniAppInfo = miniAppInfo
    }
}
