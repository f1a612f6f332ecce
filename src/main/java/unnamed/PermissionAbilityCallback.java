/*
 * Handles the first step of the share-permission check. If the ability lookup says sharing
 * permissions are open, it chains a per-device permission query whose reply
 * SharePermissionCallback handles; otherwise it grants both watch and manage rights.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;

class PermissionAbilityCallback implements Business.ResultListener<ProductAbilityVO> {
    final SharePermissionTask task;

    final ActionTask.ActionCallback callback;

    PermissionAbilityCallback(SharePermissionTask task, ActionTask.ActionCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, ProductAbilityVO productAbilityVO, String s) {
        if (productAbilityVO != null && productAbilityVO.isOpen() && task.model.panelBusiness != null) {
            task.model.panelBusiness.getDeviceSharePermission(task.model.getDevId(), new SharePermissionCallback(this));
        } else {
            // A null or closed ability, or a panelBusiness already set to null elsewhere, grants
            // both rights without a second query.
            callback.onResult(new ResultPair<>(Boolean.TRUE, Boolean.TRUE));
        }
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, ProductAbilityVO productAbilityVO, String s) {
        callback.onResult(new ResultPair<>(Boolean.TRUE, Boolean.TRUE));
        // Setting panelBusiness to null makes the next SharePermissionTask run create a new one
        // and query the server again.
        task.model.panelBusiness = null;
    }
}
