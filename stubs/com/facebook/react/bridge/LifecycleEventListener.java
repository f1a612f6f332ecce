// Stand-in for React Native's host lifecycle listener: a native module told when the page hosting
// the panel resumes, pauses and is destroyed.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
