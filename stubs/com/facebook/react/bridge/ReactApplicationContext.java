// Stand-in for React Native's application context (the RN panel host is not in the build): the
// context a panel's native modules get.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context base) {
        super(base);
    }
}
