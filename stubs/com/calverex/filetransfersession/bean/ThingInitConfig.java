// Stand-in for the P2P file transfer SDK's set-up config: the user the SDK is set up for.
package com.calverex.filetransfersession.bean;

public class ThingInitConfig {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
