// Stand-in for the P2P file transfer SDK's set-up config: the user the SDK is set up for (P2pSessionManager
// reads it; no line sets one, so the signed-in user is taken).
package com.calverex.filetransfersession.bean;

public class ThingInitConfig {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
