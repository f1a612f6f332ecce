// Stand-in for Vungle's open viewability measurement SDK's task for a walk's update (not served; ads get stand-ins): the new state replaces the held one; no ad session receives it.
package com.iab.omid.library.vungle.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends b {
    private final JSONObject state;

    public e(b_2 provider, HashSet<String> adSessionIds, JSONObject state, long timestamp) {
        super(provider);
        this.state = state;
    }

    @Override
    public void run() {
        provider.a(state);
    }
}
