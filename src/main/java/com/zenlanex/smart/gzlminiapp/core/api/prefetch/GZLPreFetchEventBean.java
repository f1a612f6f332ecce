package com.zenlanex.smart.gzlminiapp.core.api.prefetch;

/** A prefetched answer: its key in the config, the data, when it came and how long it stays valid (ms). */
public class GZLPreFetchEventBean {
    private String key;
    private Object data;
    private long time;
    private long validity;

    public GZLPreFetchEventBean() {
    }

    public GZLPreFetchEventBean(String key, Object data, long time, long validity) {
        this.key = key;
        this.data = data;
        this.time = time;
        this.validity = validity;
    }

    /** Valid until validity ms after it came; a validity of 0 or less never expires. */
    public boolean valid() {
        return validity <= 0 || System.currentTimeMillis() - time <= validity;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        return "GZLPreFetchEventBean{key=" + key + ", time=" + time + ", validity=" + validity + "}";
    }
}
