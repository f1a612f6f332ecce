/*
 * Asks the device group manager for a mesh group local id and reports it to the callback as a hex
 * string offset by 0x4000. On failure it passes the response's error code and message through
 * unchanged.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.group.usecase.callback.IMeshGetEnableGroupCallback;
import com.calverex.smart.group.usecase.model.BaseGroupModel;

public class MeshGroupLocalIdFetcher extends BaseGroupModel {

    @Override
    public void getEnableGroupLocalId(String netData, IMeshGetEnableGroupCallback callback) {
        DeviceBusinessDataManager.getInstance().getDeviceGroupManager().getMeshGroupLocalId(netData, "1", new Business.ResultListener<String>() {

            @Override
            public void onFailure(BusinessResponse response, String n, String n2) {
                callback.onFail(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, String n, String n2) {
                // n is read as hex: for example "1a" is 26, and adding 0x4000 gives 16410,
                // formatted as "401a". A non-hex n throws NumberFormatException here. %04x pads to
                // at least four lowercase digits but allows more.
                int localId = Integer.parseInt(n, 16) + 0x4000;
                callback.onSuccess(String.format("%04x", localId));
            }
        });
    }
}
