/*
 * Confirm listener for the mesh remove dialog. It looks up BlueMeshService, shows a global loading
 * dialog on the owner's activity and asks the service to dissolve the group. MeshDissolveCallback
 * later closes that dialog. If the service is not registered, confirming does nothing and no
 * loading dialog appears.
 */
package unnamed;

import com.calverex.smart.mesh.BlueMeshService;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

class MeshDissolveListener implements FamilyDialogUtils.ConfirmAndCancelListener {
    final GroupCheckHandler owner;
    final GroupBean group;

    MeshDissolveListener(GroupCheckHandler owner, GroupBean group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        BlueMeshService blueMeshService = (BlueMeshService) ServiceLocator.getInstance().findService(BlueMeshService.class.getName());
        if (blueMeshService != null) {
            GlobalLoadingDialog.show(owner.activity);
            blueMeshService.K1().dismissGroup(group, new MeshDissolveCallback(this));
        }
    }
}
