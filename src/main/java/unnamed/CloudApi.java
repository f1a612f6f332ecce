package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

/**
 * The door lock camera's cloud storage API (the AOV cloud model's): the days with recordings, a span's event
 * ranges and its recording files, and the files' addresses. No line names these APIs: their names and reply forms
 * are ours (see CloudResponseParser); times are in milliseconds.
 */
public final class CloudApi {
    private CloudApi() {
    }

    private static ApiParams params(String api, String devId) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    /** The days (in the time zone) on which the camera's cloud holds recordings. */
    public static void getCloudDays(String devId, String timeZoneId, Business.ResultListener<JSONObject> listener) {
        ApiParams params = params("thing.m.ipc.aov.cloud.day.list", devId);
        params.putPostData("timeZone", timeZoneId);
        new Business().asyncRequest(params, listener);
    }

    /** The event ranges between two times, from the offset at most limit of them, newest first unless asc. */
    public static void getTimeRanges(String devId, String startTime, String endTime, String offset, String limit,
                                     boolean asc, boolean withEvents, Business.ResultListener<JSONObject> listener) {
        ApiParams params = params("thing.m.ipc.aov.cloud.event.list", devId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("offset", offset);
        params.putPostData("limit", limit);
        params.putPostData("asc", asc);
        params.putPostData("withEvents", withEvents);
        new Business().asyncRequest(params, listener);
    }

    /** The recording files between two times. */
    public static void getTimePieces(String devId, String startTime, String endTime, Business.ResultListener<JSONObject> listener) {
        ApiParams params = params("thing.m.ipc.aov.cloud.media.list", devId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        new Business().asyncRequest(params, listener);
    }

    /** The addresses of the files by their business ids (comma separated). */
    public static void getMediaUrls(String devId, String bizIds, Business.ResultListener<JSONArray> listener) {
        ApiParams params = params("thing.m.ipc.aov.cloud.media.url.get", devId);
        params.putPostData("bizIds", bizIds);
        new Business().asyncRequest(params, JSONArray.class, listener);
    }
}
