// Stand-in for the IoT platform SDK class ThingBroadbandConfigBuilder (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.home.sdk.builder;

/** A router gateway's broadband (PPPoE) account: its name and password. */
public class ThingBroadbandConfigBuilder {
    private String account;
    private String pwd;

    public ThingBroadbandConfigBuilder setAccount(String account) {
        this.account = account;
        return this;
    }

    public ThingBroadbandConfigBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

}
