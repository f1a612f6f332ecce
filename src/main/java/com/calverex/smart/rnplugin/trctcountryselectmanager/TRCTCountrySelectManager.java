/*
 * Bridges a JavaScript call to a native country picker. show stores the caller's callback and
 * opens a list page for a result, and a listener registered once answers that callback when the
 * result comes back. Only one pending callback is kept, so a second show before a result replaces
 * the first, and the replaced one is never invoked.
 */
package com.calverex.smart.rnplugin.trctcountryselectmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import unnamed.Router;

public class TRCTCountrySelectManager extends ReactContextBaseJavaModule implements ITRCTCountrySelectManagerSpec{
    /**
     * Set in show and cleared before it is invoked, so each stored callback fires at most once.
     */
    private Callback mCountryCodeCallback;

    /**
     * Prevents a second listener from being added, and is read and written only inside the
     * UI-queue runnable.
     */
    private boolean mListenerRegistered;

    public TRCTCountrySelectManager(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this string, which differs from the class name.
        return "TYRCTCountrySelectManager";
    }

    @ReactMethod
    public void show(final Callback callback) {
        if (getReactApplicationContext() == null) {
            return;
        }
        // Both early returns exit without invoking the callback, so the JavaScript side gets no
        // reply.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        getReactApplicationContext().runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {
                // The result listener is registered only once; later calls just swap the callback.
                if (!mListenerRegistered) {
                    mListenerRegistered = true;
                    getReactApplicationContext().addActivityEventListener(new ActivityEventListener() {
                        @Override
                        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                            // Only request code 1036 with RESULT_OK produces a {code, name} map.
                            // Cancellation or failure invokes the callback with no arguments;
                            // results for any other request code are ignored.
                            if (requestCode != 1036 || mCountryCodeCallback == null) {
                                return;
                            }
                            // Clearing the field before the invoke stops a repeated result from
                            // calling a React Native callback twice.
                            Callback pending = mCountryCodeCallback;
                            mCountryCodeCallback = null;
                            if (resultCode == Activity.RESULT_OK) {
                                WritableMap map = Arguments.createMap();
                                // A missing extra yields null, which is then stored as the value
                                // under "code" or "name".
                                String code = data.getStringExtra("PHONE_CODE");
                                String name = data.getStringExtra("COUNTRY_NAME");
                                map.putString("code", code);
                                map.putString("name", name);
                                pending.invoke(map);
                            } else {
                                pending.invoke();
                            }
                        }

                        @Override
                        public void onNewIntent(Intent intent) {

                        }
                    });
                }
                // Set before the route opens, so a result never arrives with no callback waiting.
                // The activity passed to the router is fetched again here instead of reusing the
                // one checked earlier.
                mCountryCodeCallback = callback;
                Bundle bundle = new Bundle();
                // Opens the country list page, expecting its result under request code 1036.
                Router.openForResult(getCurrentActivity(),"thingsmart://country_list",bundle,1036);
            }
        });
    }


}
