/*
 * Builds the JSON command string for a string data point, keyed by the inherited dpId: getDps()
 * resends the current value unchanged, and getDps(Object) sends the given value.
 */
package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import com.calverex.smart.android.device.bean.SchemaBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CameraLog;

public class StringDpOperateBean extends DpOperateBean{

    public StringDpOperateBean(String mCategory, String mProductId, String mDpId, Object mCurDpValue, SchemaBean mSchemaBean) {
        super(mCategory, mProductId, mDpId, mCurDpValue, mSchemaBean);
    }

    @Override
    public String getDps() {
        JSONObject jsonObject = new JSONObject();
        try {
            // There is no cast here, so any value org.json accepts passes through, and a null
            // value removes the key, giving "{}".
            jsonObject.put(dpId, curDpValue);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String getDps(Object newValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(dpId, newValue);
        } catch (JSONException e) {
            CameraLog.error("BoolDpOperateBean", e.toString());
            return "";
        }
        return jsonObject.toString();
    }
}
