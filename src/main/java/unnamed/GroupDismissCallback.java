/*
 * Receives the result of dismissing a group that GroupDismissListener started. An error is shown
 * in the owning handler's activity. On success it shows a success toast, then tells the device
 * service through notifyGroupDissolved.
 */
package unnamed;

import com.calverex.smart.panelcaller.R;
import com.calverex.smart.sdk.api.IResultCallback;

class GroupDismissCallback implements IResultCallback {
    final GroupDismissListener parent;

    GroupDismissCallback(GroupDismissListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        ErrorMessageUtils.showError(parent.owner.activity, errorCode, errorMsg);
    }

    @Override
    public void onSuccess() {
        ToastUtils2.showSuccessToast(parent.owner.activity, parent.owner.activity.getString(R.string.e));
        parent.owner.notifyGroupDissolved(parent.groupId);
    }
}
