package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.Map;

/**
 * One request a mini app's config asks to prefetch while it launches: the API (a cloud API name,
 * or a path with a slash), its version, its parameters and how long, in milliseconds, its answer
 * stays valid.
 */
public class GZLPreFetchBean {
    private String api = "";
    private String version = "1.0";
    private Map<String, Object> params;
    private long validity;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }
}
