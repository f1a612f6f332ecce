// Stand-in for Vungle's open viewability measurement SDK's end-of-walk task (not served; ads get stand-ins): nothing is left to send.
package com.iab.omid.library.vungle.walking.async;

public class d extends b {
    public d(b_2 provider) {
        super(provider);
    }

    @Override
    public void run() {
    }
}
