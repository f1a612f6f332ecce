// Stand-in for Vungle's open viewability measurement SDK's task queue (not served; ads get stand-ins): runs each task as it is handed in.
package com.iab.omid.library.vungle.walking.async;

public class c {
    public void c(b task) {
        task.run();
    }
}
