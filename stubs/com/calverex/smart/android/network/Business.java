// Stand-in for the IoT platform SDK's Business: sends the app's HTTP API calls (by API name) to the
// stand-in cloud (CloudApi), which answers from what it holds or with an error for an API it does
// not hold, and hands the parsed result to the listener on the main thread (syncRequest returns the
// answer on the caller's thread).
package com.calverex.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.StandInCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Business {

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    private volatile boolean destroyed;
    private final android.os.Handler handler;

    public Business() {
        this(null);
    }

    /** Answers reach the listeners on this handler's thread (the main thread when it is null). */
    public Business(android.os.Handler handler) {
        this.handler = handler;
    }

    private <T> void send(ThingApiParams params, ResultListener<T> listener, Function<String, T> parse) {
        String api = params.getApiName();
        BusinessResponse response;
        T value = null;
        try {
            Object answer = CloudApi.call(params);
            String json = answer == null ? null : (answer instanceof String ? (String) answer : JSON.toJSONString(answer));
            response = BusinessResponse.ok(api, json);
            value = json == null ? null : parse.apply(json);
        } catch (CloudException e) {
            response = BusinessResponse.error(api, e.code, e.getMessage());
        } catch (RuntimeException e) {
            response = BusinessResponse.error(api, "PARSE_ERROR", String.valueOf(e.getMessage()));
        }
        java.util.Map<String, Object> details = new HashMap<>();
        details.put("api", api);
        details.put("version", params.getApiVersion());
        details.put("success", response.success);
        details.put("errorCode", response.errorCode);
        com.calverex.smart.android.network.stat.ApiEvent.report(response.success, details);
        if (listener == null) return;
        final BusinessResponse r = response;
        final T v = value;
        Runnable answer = () -> {
            if (destroyed) return;
            if (r.success) listener.onSuccess(r, v, api); else listener.onFailure(r, null, api);
        };
        if (handler != null) handler.post(answer); else StandInCloud.get().post(answer);
    }

    public <T> void asyncRequest(ThingApiParams params, Class<T> cls, ResultListener<T> listener) {
        send(params, listener, json -> JSON.parseObject(json, cls));
    }

    public <T> void asyncRequest(ThingApiParams params, Class<T> cls, String dataKey, ResultListener<T> listener) {
        send(params, listener, json -> {
            if (dataKey == null) return JSON.parseObject(json, cls);
            return JSON.parseObject(json).getObject(dataKey, cls);
        });
    }

    public void asyncRequest(ThingApiParams params, ResultListener<JSONObject> listener) {
        send(params, listener, JSON::parseObject);
    }

    public void asyncRequestBoolean(ThingApiParams params, ResultListener<Boolean> listener) {
        send(params, listener, json -> JSON.parseObject(json, Boolean.class));
    }

    public void asyncRequestString(ThingApiParams params, ResultListener<String> listener) {
        send(params, listener, json -> json);
    }

    public <T> void asyncArrayList(ThingApiParams params, Class<T> cls, ResultListener<ArrayList<T>> listener) {
        send(params, listener, json -> {
            List<T> list = JSON.parseArray(json, cls);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        });
    }

    public <T> void asyncHashMap(ThingApiParams params, Class<T> cls, ResultListener<Map<String, T>> listener) {
        send(params, listener, json -> {
            Map<String, T> map = new HashMap<>();
            JSONObject o = JSON.parseObject(json);
            for (String k : o.keySet()) map.put(k, o.getObject(k, cls));
            return map;
        });
    }

    /** Sends the call and waits for the cloud's answer on the caller's thread (its result is the answer's JSON). */
    public BusinessResponse syncRequest(ThingApiParams params) {
        String api = params.getApiName();
        try {
            Object answer = CloudApi.call(params);
            return BusinessResponse.ok(api, answer == null ? null : answer instanceof String ? (String) answer : JSON.toJSONString(answer));
        } catch (CloudException e) {
            return BusinessResponse.error(api, e.code, e.getMessage());
        }
    }

    /** Answers no more listeners of this Business. */
    public void onDestroy() {
        destroyed = true;
    }

    public boolean isCanceled() {
        return destroyed;
    }

    public void cancelAll() {
        destroyed = true;
    }
}
