/*
 * Decides the watch and manage rights for hasPermission: non-shared devices get both, and shared
 * devices start an ability query the first time and get the stored flags afterwards.
 */
package unnamed;

import com.calverex.smart.camera.base.business.PanelBusiness;

class SharePermissionTask extends ActionTask<ResultPair<Boolean, Boolean>> {
    final PlayBackPanelModel model;

    SharePermissionTask(PlayBackPanelModel model) {
        this.model = model;
    }

    @Override
    public void execute(ActionCallback<ResultPair<Boolean, Boolean>> callback) {
        if (model.isShare()) {
            // While panelBusiness is set, including during a query still in flight, the stored
            // flags are returned instead of querying again.
            if (model.panelBusiness == null) {
                model.panelBusiness = new PanelBusiness();
                model.panelBusiness.getDeviceSharePermissionAbility(model.getDevId(), new PermissionAbilityCallback(this, callback));
            } else {
                callback.onResult(new ResultPair<>(model.watchAuthorized, model.manageAuthorized));
            }
        } else {
            callback.onResult(new ResultPair<>(Boolean.TRUE, Boolean.TRUE));
        }
    }
}
