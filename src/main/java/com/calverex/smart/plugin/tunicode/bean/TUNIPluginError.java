/*
 * Each constant has a fixed numeric code and message, and the getters return the same values as
 * the public fields. The codes are grouped by hundreds: 1 to 6 are general failures, 1xx is the
 * base kit, 2xx the device kit, 3xx the map kit and 4xx the mini app kit. No code repeats, so a
 * code names exactly one constant.
 */
package com.calverex.smart.plugin.tunicode.bean;

/**
 * The errors a mini app plug-in call fails with: a code and a message the page reads. No line of the tree gives
 * the numbers, so each kit's errors are numbered in their order within the kit's block.
 */
public enum TUNIPluginError {
    /**
     * These general failures come before any kit is involved: an unknown module, service or
     * method, a missing parameter, no page to show on, or a failed request.
     */
    UNDEFINED_MODULE(1, "Undefined module"),
    UNDEFINED_SERVICE_ERROR(2, "Service not found"),
    METHOD_UNKNOWN(3, "Unknown method"),
    LACK_OF_PARAM(4, "Missing parameter"),
    ACTIVITY_IS_INVALID(5, "No page to show on"),
    NETWORK_REQUEST_ERROR(6, "Network request failed"),
    BASEKIT_UPLOAD_FILE_ERROR(101, "File upload failed"),
    DEVICEKIT_DEVICE_ID_INVALID(201, "Invalid device id"),
    DEVICEKIT_GET_DEVICE_PROPERTY_ERROR(202, "Failed to get the device's property"),
    DEVICEKIT_URL_INVALID(203, "Invalid url"),
    DEVICEKIT_OPEN_URL_ERROR(204, "Failed to open the url"),
    MAPKIT_INCORRECT_PARAM(301, "Incorrect parameter"),
    MAPKIT_GEOFENCE_NO_SUPPORT(302, "Geofence not supported"),
    MAPKIT_GEOFENCE_UNKNOW_BUSINESS_TYPE(303, "Unknown geofence business type"),
    MAPKIT_GEOFENCE_MAX_LIMIT_EXCEEDED(304, "Too many geofences"),
    MAPKIT_FAIL_REGISTER_GEOFENCE(305, "Failed to register the geofence"),
    MAPKIT_FAIL_UNREGISTER_GEOFENCE(306, "Failed to unregister the geofence"),
    MINIAPP_ID_ERROR(401, "Invalid mini app id"),
    MINIAPP_MAX_PAGE_COUNT(402, "Too many pages open"),
    MINIAPP_CAN_NOT_NAVIGATE_BACK(403, "Cannot navigate back"),
    MINIAPP_NAVIGATOR_BACK_FAIL(404, "Navigating back failed"),
    MINIAPP_NAVIGATOR_PAGE_NOT_FOUND(405, "Page not found"),
    MINIAPP_NAVIGATOR_TO_CANNOT_OPEN_TAB_URL(406, "navigateTo cannot open a tab page"),
    MINIAPP_REDIRECT_TO_TO_CANNOT_OPEN_TAB_URL(407, "redirectTo cannot open a tab page"),
    MINIAPP_HAVE_NO_TAB_CONFIG(408, "No tab configuration"),
    MINIAPP_TAB_CONFIG_NOT_FOUND_URL(409, "Url not in the tab configuration"),
    MINIAPP_API_NO_PERMISSION(410, "No permission for this API"),
    MINIAPP_ILLEGAL_PERMISSION(411, "Illegal permission"),
    MINIAPP_PERMISSION_DENIED_BY_USER(412, "Permission denied by the user"),
    MINIAPP_PERMISSION_DID_NOT_APPLY_THROUGH_AUTHORIZE_API(413, "Permission not asked through authorize");

    /**
     * The fields are public and final, so callers read them directly and the getters add nothing
     * to them.
     */
    public final int code;
    public final String msg;

    TUNIPluginError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
