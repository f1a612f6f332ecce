/*
 * Receives the result of a mesh group dissolve started by MeshDissolveListener. Both paths first
 * close the global loading dialog that the listener opened. An error shows its message; success
 * notifies the device service, then shows a success toast.
 */
package unnamed;

import com.calverex.smart.panelcaller.R;
import com.calverex.smart.sdk.api.IResultCallback;

class MeshDissolveCallback implements IResultCallback {
    final MeshDissolveListener parent;

    MeshDissolveCallback(MeshDissolveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String code, String msg) {
        GlobalLoadingDialog.dismiss();
        ErrorMessageUtils.showError(parent.owner.activity, code, msg);
    }

    @Override
    public void onSuccess() {
        GlobalLoadingDialog.dismiss();
        parent.owner.notifyGroupDissolved(parent.group.getId());
        ToastUtils2.showSuccessToast(parent.owner.activity, parent.owner.activity.getString(R.string.e));
    }
}
