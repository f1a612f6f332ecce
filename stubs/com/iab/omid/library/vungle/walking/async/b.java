// Stand-in for Vungle's copy of the open viewability measurement SDK (not served; ads get stand-ins): a task of the tree walker, with the state holder it updates.
package com.iab.omid.library.vungle.walking.async;

import org.json.JSONObject;

public abstract class b implements Runnable {
    /** Holds the last view-tree state a walk published. */
    public interface b_2 {
        JSONObject a();

        void a(JSONObject state);
    }

    protected final b_2 provider;

    protected b(b_2 provider) {
        this.provider = provider;
    }
}
