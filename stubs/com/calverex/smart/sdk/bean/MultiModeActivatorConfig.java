// Stand-in for the IoT platform SDK's MultiModeActivatorConfig: the settings of a parallel pairing run.
package com.calverex.smart.sdk.bean;

import java.util.Map;

public class MultiModeActivatorConfig implements java.io.Serializable {
    public String ssid;
    public String pwd;
    public long timeout;
    public long gid;
    public String token;
    public Map<String, Object> extendsData;

    public static class Builder {
        private final MultiModeActivatorConfig c = new MultiModeActivatorConfig();

        public Builder setSsid(String ssid) { c.ssid = ssid; return this; }
        public Builder setPwd(String pwd) { c.pwd = pwd; return this; }
        public Builder setTimeout(long timeout) { c.timeout = timeout; return this; }
        public Builder setGid(long gid) { c.gid = gid; return this; }
        public Builder setToken(String token) { c.token = token; return this; }
        public Builder setExtendsData(Map<String, Object> data) { c.extendsData = data; return this; }
        public MultiModeActivatorConfig build() { return c; }
    }
}
