package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.control.bean.GroupExprBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * The multi-control requests of the cloud (thing.m.device.multi.control.*): the group of a switch,
 * a device's switches, the devices that can join, and saving a group.
 */
public class MultiControlBusiness extends Business {

    private static ThingApiParams params(String api, String devId) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    public void queryGroup(String devId, String dpId, ResultListener<GroupExprBean> listener) {
        ThingApiParams params = params("thing.m.device.multi.control.group", devId);
        params.putPostData("dpId", dpId);
        asyncRequest(params, GroupExprBean.class, listener);
    }

    /** The switches of a device: dpId, name and the group each is in (0: none). */
    public void querySwitches(String devId, ResultListener<ArrayList<JSONObject>> listener) {
        asyncArrayList(params("thing.m.device.multi.control.switches", devId), JSONObject.class, listener);
    }

    /** The other devices of the home with a switch: devId, name, iconUrl, roomId, online. */
    public void queryDevices(String devId, ResultListener<ArrayList<JSONObject>> listener) {
        asyncArrayList(params("thing.m.device.multi.control.devices", devId), JSONObject.class, listener);
    }

    /** members: a JSON array of {devId, dpId}. */
    public void saveGroup(String devId, String dpId, String groupName, boolean enabled, String members,
                          ResultListener<Boolean> listener) {
        ThingApiParams params = params("thing.m.device.multi.control.save", devId);
        params.putPostData("dpId", dpId);
        params.putPostData("groupName", groupName);
        params.putPostData("enabled", enabled);
        params.putPostData("members", members);
        asyncRequestBoolean(params, listener);
    }
}
