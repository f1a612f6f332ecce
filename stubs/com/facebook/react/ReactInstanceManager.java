// Stand-in for React Native's instance manager of one panel (the RN panel host is not in the
// build): it holds the panel's context and tells listeners once the context exists.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private ReactContext currentContext;

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
        if (currentContext != null) {
            listener.onReactContextInitialized(currentContext);
        }
    }

    /** The panel's context exists: listeners are told. */
    public void setCurrentReactContext(ReactContext context) {
        currentContext = context;
        for (ReactInstanceEventListener l : new ArrayList<>(listeners)) {
            l.onReactContextInitialized(context);
        }
    }
}
