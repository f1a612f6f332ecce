/*
 * Wraps plugin-service calls for multi-control groups behind IModelCallback. Each request method
 * fills a params bean and sends it through PluginServices bound to the shared PluginClient, then
 * answers through two callbacks. The success callback forwards a single field of the response
 * data; the failure callback forwards the inner error code and message. Data-point codes are
 * turned into IDs with DpUtils.DpCodeMapper, and two requests add the current space ID from
 * SpaceUtils. onDestroy drops the client, so requests belong between construction and onDestroy.
 */
package unnamed;

import android.content.Context;

import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.control.model.IModelCallback;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetAvailableMultiControlDpParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetAvailableMultiControlDpResponse;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetMultiControlGroupParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.GetMultiControlGroupResponse;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlDeviceDpsInfo;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlGroup;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.MultiControlGroupInfo;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlDPInfo;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupResponse;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupStatusParams;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.UpdateMultiControlGroupStatusResponse;

import java.util.List;

public class MultiControlModel extends BaseModel {
    /**
     * Created in the constructor with the Native client type and set to null by onDestroy; every
     * request method reads it.
     */
    private PluginClient pluginClient;

    public MultiControlModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        this.pluginClient = new PluginClient(context, ClientType.Native);
    }

    /**
     * Turns a group on or off by its ID; the callback gets the result flag from the response data.
     */
    public void setGroupEnabled(long groupId, boolean enable, final IModelCallback<Boolean> iModelCallback) {
        UpdateMultiControlGroupStatusParams updateMultiControlGroupStatusParams = new UpdateMultiControlGroupStatusParams();
        updateMultiControlGroupStatusParams.multiControlGroupId = groupId;
        updateMultiControlGroupStatusParams.enable = enable;
        PluginServices.of(this.pluginClient).updateMultiControlGroupStatus(updateMultiControlGroupStatusParams, new PluginCallback<ThingPluginResult<UpdateMultiControlGroupStatusResponse>>() {
            @Override
            public void onResult(ThingPluginResult<UpdateMultiControlGroupStatusResponse> thingPluginResult) {
                // Success hands over only data.result; the rest of the plugin result is dropped.
                iModelCallback.onSuccess(thingPluginResult.data.result);
            }
        }, new PluginCallback<ThingPluginResult>() {
            @Override
            public void onResult(ThingPluginResult thingPluginResult) {
                // Errors are reported as innerError's code and message, the same mapping each
                // request method here uses.
                iModelCallback.onFailed(thingPluginResult.innerError.errorCode, thingPluginResult.innerError.errorMsg);
            }
        });
    }

    /**
     * The caller passes a data-point code; the request carries the ID mapped from it, and the
     * callback receives data.info.
     */
    public void getMultiControlGroup2(String deviceId, String dpCode, final IModelCallback<MultiControlGroupInfo> iModelCallback) {
        GetMultiControlGroupParams getMultiControlGroupParams = new GetMultiControlGroupParams();
        getMultiControlGroupParams.deviceId = deviceId;
        getMultiControlGroupParams.dpId = DpUtils.DpCodeMapper.toDpId(dpCode);
        PluginServices.of(this.pluginClient).getMultiControlGroup(getMultiControlGroupParams, new PluginCallback<ThingPluginResult<GetMultiControlGroupResponse>>() {
            @Override
            public void onResult(ThingPluginResult<GetMultiControlGroupResponse> thingPluginResult) {
                iModelCallback.onSuccess(thingPluginResult.data.info);
            }
        }, new PluginCallback<ThingPluginResult>() {
            @Override
            public void onResult(ThingPluginResult thingPluginResult) {
                iModelCallback.onFailed(thingPluginResult.innerError.errorCode, thingPluginResult.innerError.errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the client without calling the superclass; a request made after this passes a
        // null client to PluginServices.of.
        this.pluginClient = null;
    }

    /**
     * Requests multi-control data-point info for deviceId against the target device and its data
     * point, within the current space; the callback receives data.info.
     */
    public void getAvailableDps(String deviceId, String targetDeviceId, String targetDpCode, final IModelCallback<MultiControlDeviceDpsInfo> iModelCallback) {
        GetAvailableMultiControlDpParams getAvailableMultiControlDpParams = new GetAvailableMultiControlDpParams();
        getAvailableMultiControlDpParams.deviceId = deviceId;
        // The space ID is read at call time, so a change of current space affects the next
        // request.
        getAvailableMultiControlDpParams.spaceId = SpaceUtils.getCurrentSpaceId();
        getAvailableMultiControlDpParams.targetDeviceId = targetDeviceId;
        // Only the target's data point is converted from a code; deviceId is sent unchanged.
        getAvailableMultiControlDpParams.targetDpId = DpUtils.DpCodeMapper.toDpId(targetDpCode);
        PluginServices.of(this.pluginClient).getAvailableMultiControlDp(getAvailableMultiControlDpParams, new PluginCallback<ThingPluginResult<GetAvailableMultiControlDpResponse>>() {
            @Override
            public void onResult(ThingPluginResult<GetAvailableMultiControlDpResponse> thingPluginResult) {
                iModelCallback.onSuccess(thingPluginResult.data.info);
            }
        }, new PluginCallback<ThingPluginResult>() {
            @Override
            public void onResult(ThingPluginResult thingPluginResult) {
                iModelCallback.onFailed(thingPluginResult.innerError.errorCode, thingPluginResult.innerError.errorMsg);
            }
        });
    }

    /**
     * Sends the group's name and device data-point list in one request, scoped to the current
     * space; the callback receives data.result as a MultiControlGroup.
     */
    public void updateMultiControlGroup2(long groupId, String name, List<UpdateMultiControlDPInfo> deviceDps, final IModelCallback<MultiControlGroup> iModelCallback) {
        UpdateMultiControlGroupParams updateMultiControlGroupParams = new UpdateMultiControlGroupParams();
        updateMultiControlGroupParams.spaceId = SpaceUtils.getCurrentSpaceId();
        updateMultiControlGroupParams.multiControlGroupId = groupId;
        updateMultiControlGroupParams.name = name;
        // The caller's list is assigned, not copied.
        updateMultiControlGroupParams.deviceDps = deviceDps;
        PluginServices.of(this.pluginClient).updateMultiControlGroup(updateMultiControlGroupParams, new PluginCallback<ThingPluginResult<UpdateMultiControlGroupResponse>>() {
            @Override
            public void onResult(ThingPluginResult<UpdateMultiControlGroupResponse> thingPluginResult) {
                iModelCallback.onSuccess(thingPluginResult.data.result);
            }
        }, new PluginCallback<ThingPluginResult>() {
            @Override
            public void onResult(ThingPluginResult thingPluginResult) {
                iModelCallback.onFailed(thingPluginResult.innerError.errorCode, thingPluginResult.innerError.errorMsg);
            }
        });
    }
}
