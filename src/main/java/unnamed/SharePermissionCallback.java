/*
 * Finishes the share-permission check: it reads the server's authorized entries into the model's
 * watchAuthorized and manageAuthorized flags, then reports both through the callback held by the
 * parent PermissionAbilityCallback. A failed query grants both rights and clears the model's
 * panelBusiness.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.ipc.panel.api.bean.SharedDeviceAuthorizedBean;

import java.util.ArrayList;

class SharePermissionCallback implements Business.ResultListener<ArrayList<SharedDeviceAuthorizedBean>> {
    final PermissionAbilityCallback parent;

    SharePermissionCallback(PermissionAbilityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, ArrayList<SharedDeviceAuthorizedBean> authorizedBeans, String s) {
        if (authorizedBeans != null) {
            for (SharedDeviceAuthorizedBean bean : authorizedBeans) {
                // An entry value of 1 sets the flag true and any other value sets it false; a code
                // missing from the list leaves the flag as it was, true by default.
                if (TextUtils.equals(bean.getAuthorizedCode(), SharedDeviceAuthorizedBean.SharedDeviceAuthorizedEnum.LOCAL_STORAGE_WATCH.getValue())) {
                    parent
                            .task
                            .model
                            .watchAuthorized = 1 == bean.getAuthorizedValue();
                }
                if (TextUtils.equals(bean.getAuthorizedCode(), SharedDeviceAuthorizedBean.SharedDeviceAuthorizedEnum.LOCAL_STORAGE_MANAGE.getValue())) {
                    parent.task.model.manageAuthorized = (1 == bean.getAuthorizedValue());
                }
            }
        }
        // Reports after the loop even for a null list, in which case both flags keep their earlier
        // values.
        parent.callback.onResult(new ResultPair<>(parent.task.model.watchAuthorized, parent.task.model.manageAuthorized));
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, ArrayList<SharedDeviceAuthorizedBean> authorizedBeans, String s) {
        parent.callback.onResult(new ResultPair<>(Boolean.TRUE, Boolean.TRUE));
        // Clearing panelBusiness lets a later permission check create a new one and query again.
        parent.task.model.panelBusiness = null;
    }
}
