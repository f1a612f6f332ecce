/*
 * Returns the stored users of a device as JSON through a callback, and creates default users when
 * none exist. loadUsers parses the request and reads the users for the device and the current user
 * from the database. If that list is empty, it builds one user per entry of the device schema's
 * user_mark range, inserts each one and returns them. A missing devId, data instance or device
 * bean ends in onError with code -1, and a null callback is tolerated on every path.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.bean.HealthRequest;
import com.calverex.smart.health.bean.user.UserInfo;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HealthUserLoader {

    public static void loadUsers(String data, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(data, HealthRequest.class);
        if (TextUtils.isEmpty(request.devId)) {
            L.e("health_data_center", "devId is null");
            if (callback != null) {
                callback.onError("devId is null", -1);
            }
            return;
        }
        // The users generated below are stored with this same devId and the current user id as
        // bindUser.
        List<UserInfo> users = HealthDataBase
                .getInstance().userDao().loadUserForDevice(request.devId, HealthUtils.getCurrentUserId());
        if (users.size() > 0) {
            String resData = JSON.toJSONString(users);
            if (callback != null) {
                callback.onSuccess(resData);
            }
        } else {
            // This return and the next one report an error through the callback.
            if (HealthUtils.getDataInstance() == null) {
                L.w("health_data_center", "Utils.getDataInstance() is null");
                if (callback != null) {
                    callback.onError("Utils.getDataInstance() is null", -1);
                }
                return;
            }
            DeviceBean deviceBean = HealthUtils.getDataInstance().getDeviceBean(request.devId);
            if (deviceBean == null) {
                L.e("health_data_center", "DeviceBean is null");
                if (callback != null) {
                    callback.onError("DeviceBean is null", -1);
                }
                return;
            }
            Map schemaMap = deviceBean.getProductBean().getSchemaInfo().getDpCodeSchemaMap();
            L.w("health_data_center", "user_mark: " + schemaMap.get("user_mark")+
                    ", user_set:" + schemaMap.get("user_set") );
            // Both keys must exist, yet only the range of user_mark is used to build users.
            if (schemaMap.containsKey("user_mark")  && schemaMap.containsKey("user_set") ) {
                int i = 0;
                List<UserInfo> result = new ArrayList<>();
                Object schema = schemaMap.get("user_mark");
                // The schema object is serialized and parsed back to get a JSONObject whatever its
                // runtime type. Its property entry is likewise read as a string and parsed again
                // before range is taken from it.
                String schemaStr = JSON.toJSONString(schema);
                JSONObject schemaJson = JSON.parseObject(schemaStr);
                JSONObject propertyJson = JSON.parseObject(schemaJson.getString("property"));
                JSONArray jsonArray = propertyJson.getJSONArray("range");
                // Each range entry becomes one user named after the entry, with userType set to
                // its index. For example, range ["a","b"] yields users a (0) and b (1), each with
                // 170 cm, 65 kg, sex 0, type 1 and a fresh random id.
                while (i < jsonArray.size()) {
                    String userType = jsonArray.getString(i);
                    JSONObject extInfoJson = new JSONObject();
                    extInfoJson.put("userTypeCode", userType);

                    UserInfo userInfo = new UserInfo();
                    userInfo.userName = userType;
                    userInfo.extInfo = JSON.toJSONString(extInfoJson);
                    userInfo.height = 170;
                    userInfo.weight = 65;
                    userInfo.sex = 0;
                    userInfo.type = 1;
                    userInfo.heightUnit = "cm";
                    userInfo.weightUnit = "kg";
                    userInfo.devId = request.devId;
                    userInfo.id = UUID.randomUUID().toString();
                    userInfo.bindUser = HealthUtils.getCurrentUserId();
                    userInfo.userType = i;
                    result.add(userInfo);
                    // Each user is inserted as soon as it is built, so an exception partway
                    // through leaves the earlier users stored and no callback sent.
                    HealthDataBase.getInstance().userDao().insertUsers(userInfo);
                    i++;
                }
                String resData = JSON.toJSONString(result);
                if (callback != null) {
                    callback.onSuccess(resData);
                }
            } else {
                L.e("health_data_center", "user_mark and user_set is null");
                if (callback != null) {
                    // A schema without both keys reports success with an empty JSON array, not an
                    // error.
                    callback.onSuccess(JSON.toJSONString(new JSONArray()));
                }
            }
        }
    }

}
