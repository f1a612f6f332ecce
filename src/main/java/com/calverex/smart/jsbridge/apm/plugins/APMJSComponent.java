/*
 * Forwards analytics tracking calls from a web page to a StatService. The service is looked up
 * once, when the component is built. There are four bridge methods, and each follows the same
 * pattern. If the service is missing, it returns a plugin-invalid error. Otherwise it casts the
 * argument to a JSONObject, reads the required keys, turns the nested objects into maps and calls
 * the matching service method. Any exception along the way gives an args-invalid error instead of
 * success.
 */
package com.calverex.smart.jsbridge.apm.plugins;

import android.webkit.JavascriptInterface;

import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.statapi.StatService;

import org.json.JSONObject;

import unnamed.BridgeHost;
import unnamed.JSComponent;
import unnamed.JsonUtils;
import unnamed.ServiceLocator;

/**
 *Application performance monitoring to report data plugins
 */
public class APMJSComponent extends JSComponent {

    /**
     * Stays null when the locator returns no service for the StatService class name, which is why
     * every bridge method checks it first.
     */
    private StatService mStatService;

    public APMJSComponent(BridgeHost container) {
        super(container);
        mStatService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
    }

    @Override
    public String getName() {
        // Fixed identifier this component reports to its base class.
        return "plugin.apm";
    }

    @JavascriptInterface
    public ResponseData beginTrack(Object args) {
        // Starts as a success response and is replaced as a whole by an error object if anything
        // below throws, so the caller gets exactly one outcome.
        ResponseData csb = new ResponseData();
        if (mStatService == null) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_JS_PLUGIN_INVALID);
            error.setSuccess(false);
            return error;
        }
        try {
            csb.setSuccess(true);
            // A non-JSONObject argument throws ClassCastException, which is caught below. All four
            // keys are required because getString and getJSONObject throw when a key is missing or
            // has the wrong type. For example, a payload without "infos" returns
            // RESPONSE_ARGS_INVALID and the service is never called.
            JSONObject obj = (JSONObject) args;
            mStatService.beginTrack(obj.getString("event"), obj.getString("identifier"), JsonUtils.toMap(obj.getJSONObject("attributes")), JsonUtils.toMap(obj.getJSONObject("infos")));
        } catch (Exception e) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            error.setSuccess(false);
            csb = error;
        }
        return csb;
    }

    @JavascriptInterface
    public ResponseData endTrack(Object args) {
        ResponseData csb = new ResponseData();
        if (mStatService == null) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_JS_PLUGIN_INVALID);
            error.setSuccess(false);
            return error;
        }
        try {
            csb.setSuccess(true);
            JSONObject obj = (JSONObject) args;
            // Reads no "event" key: only "identifier", "attributes" and "infos", and each is
            // required.
            mStatService.endTrack(obj.getString("identifier"), JsonUtils.toMap(obj.getJSONObject("attributes")), JsonUtils.toMap(obj.getJSONObject("infos")));
        } catch (Exception e) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            error.setSuccess(false);
            csb = error;
        }
        return csb;
    }

    @JavascriptInterface
    public ResponseData event(Object args) {
        ResponseData csb = new ResponseData();
        if (mStatService == null) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_JS_PLUGIN_INVALID);
            error.setSuccess(false);
            return error;
        }
        try {
            csb.setSuccess(true);
            JSONObject obj = (JSONObject) args;
            // Needs only "event" and "attributes"; any other keys in the payload are ignored.
            mStatService.event(obj.getString("event"), JsonUtils.toMap(obj.getJSONObject("attributes")));
        } catch (Exception e) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            error.setSuccess(false);
            csb = error;
        }
        return csb;
    }

    @JavascriptInterface
    public ResponseData stashTrack(Object args) {
        ResponseData csb = new ResponseData();
        if (mStatService == null) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_JS_PLUGIN_INVALID);
            error.setSuccess(false);
            return error;
        }
        try {
            csb.setSuccess(true);
            JSONObject obj = (JSONObject) args;
            // Reads the same three required keys as endTrack.
            mStatService.stashTrack(obj.getString("identifier"),  JsonUtils.toMap(obj.getJSONObject("attributes")), JsonUtils.toMap(obj.getJSONObject("infos")));
        } catch (Exception e) {
            ErrorResponseData error = new ErrorResponseData();
            error.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            error.setSuccess(false);
            csb = error;
        }
        return csb;
    }
}
