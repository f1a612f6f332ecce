// Stand-in for the IoT platform SDK's ThingApiParams: one HTTP API call (its name, version, home id
// and post data), as Business sends it to the cloud.
package com.calverex.smart.android.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class ThingApiParams {

    protected String apiName;
    protected String apiVersion;
    protected long gid;
    protected boolean sessionRequire = true;
    protected final Map<String, Object> postData = new LinkedHashMap<>();
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    public ThingApiParams() {
    }

    public ThingApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }

    public boolean getSessionRequire() {
        return sessionRequire;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public void putPostData(Map<String, Object> data) {
        if (data != null) postData.putAll(data);
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public void putUrlParams(String key, String value) {
        urlParams.put(key, value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }
}
