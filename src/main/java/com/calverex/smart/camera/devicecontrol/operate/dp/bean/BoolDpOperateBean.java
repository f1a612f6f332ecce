/*
 * Builds the JSON command string for a boolean data point, keyed by the inherited dpId: getDps()
 * asks for the opposite of the current value, while getDps(Object) sends the given value as-is.
 */
package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import com.calverex.smart.android.device.bean.SchemaBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CameraLog;

public class BoolDpOperateBean extends DpOperateBean{

    public BoolDpOperateBean(String mCategory, String mProductId, String mDpId, Object mCurDpValue, SchemaBean mSchemaBean) {
        super(mCategory, mProductId, mDpId, mCurDpValue, mSchemaBean);
    }

    @Override
    public String getDps() {
        JSONObject jsonObject = new JSONObject();
        try {
            // curDpValue must be a non-null Boolean, or the cast throws outside the catch; for
            // example, true under id "1" gives {"1":false}.
            jsonObject.put(dpId, !(boolean)curDpValue);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String getDps(Object newValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(dpId, (boolean)newValue);
        } catch (JSONException e) {
            CameraLog.error("BoolDpOperateBean", e.toString());
            return "";
        }
        return jsonObject.toString();
    }
}
