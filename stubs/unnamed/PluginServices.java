// Stand-in for the IoT platform SDK's PluginServices: the typed entry to the mini-app plugins of a
// PluginClient. Only the association-control (multi-control) calls are here; the stand-in cloud's
// StandInMultiControl answers them, on the main thread: a success with the response in data, a
// failure with the cloud's code and message in innerError.
package unnamed;

import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetAvailableMultiControlDpParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetAvailableMultiControlDpResponse;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetMultiControlGroupParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetMultiControlGroupResponse;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupResponse;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupStatusParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupStatusResponse;
import com.calverex.smart.standin.Calls;
import com.calverex.smart.standin.StandInMultiControl;

import java.util.concurrent.Callable;

public final class PluginServices {

    private PluginServices() {
    }

    public static PluginServices of(PluginClient client) {
        return new PluginServices();
    }

    private static <T> void answer(Callable<T> call, PluginCallback<ThingPluginResult<T>> success,
                                   PluginCallback<ThingPluginResult> failure) {
        Calls.call(call, v -> success.onResult(new ThingPluginResult<>(v)), (code, msg) -> {
            ThingPluginResult r = new ThingPluginResult();
            r.innerError = new ThingPluginResult.InnerError();
            r.innerError.errorCode = code;
            r.innerError.errorMsg = msg;
            failure.onResult(r);
        });
    }

    public void getMultiControlGroup(GetMultiControlGroupParams p, PluginCallback<ThingPluginResult<GetMultiControlGroupResponse>> success,
                                     PluginCallback<ThingPluginResult> failure) {
        answer(() -> {
            GetMultiControlGroupResponse r = new GetMultiControlGroupResponse();
            r.info = StandInMultiControl.group(p.deviceId, p.dpId);
            return r;
        }, success, failure);
    }

    public void getAvailableMultiControlDp(GetAvailableMultiControlDpParams p, PluginCallback<ThingPluginResult<GetAvailableMultiControlDpResponse>> success,
                                           PluginCallback<ThingPluginResult> failure) {
        answer(() -> {
            GetAvailableMultiControlDpResponse r = new GetAvailableMultiControlDpResponse();
            r.info = StandInMultiControl.availableDps(p.deviceId, p.spaceId, p.targetDeviceId, p.targetDpId);
            return r;
        }, success, failure);
    }

    public void updateMultiControlGroup(UpdateMultiControlGroupParams p, PluginCallback<ThingPluginResult<UpdateMultiControlGroupResponse>> success,
                                        PluginCallback<ThingPluginResult> failure) {
        answer(() -> {
            UpdateMultiControlGroupResponse r = new UpdateMultiControlGroupResponse();
            r.result = StandInMultiControl.update(p.spaceId, p.multiControlGroupId, p.name, p.deviceDps);
            return r;
        }, success, failure);
    }

    public void updateMultiControlGroupStatus(UpdateMultiControlGroupStatusParams p, PluginCallback<ThingPluginResult<UpdateMultiControlGroupStatusResponse>> success,
                                              PluginCallback<ThingPluginResult> failure) {
        answer(() -> {
            UpdateMultiControlGroupStatusResponse r = new UpdateMultiControlGroupStatusResponse();
            r.result = StandInMultiControl.setEnabled(p.multiControlGroupId, p.enable);
            return r;
        }, success, failure);
    }
}
