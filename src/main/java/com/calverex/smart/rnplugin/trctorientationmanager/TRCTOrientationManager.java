/*
 * Exposes screen orientation control to React Native: JavaScript can read the requested
 * orientation, allow or forbid sensor rotation, and lock to a named orientation. Two matching
 * switch tables convert the names to and from ActivityInfo constants. A device
 * OrientationEventListener, enabled only by shouldAutorotate and disabled when the React instance
 * is destroyed, buckets the sensor angle into an orientation name and emits it as a
 * panelOrientationDidChange event. The isPad flag, read once from the context extras, changes
 * behaviour: shouldAutorotate does nothing, and lockOrientation posts an OrientationLockEvent on
 * the SDK event bus instead of changing the activity.
 */
package com.calverex.smart.rnplugin.trctorientationmanager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.sdk.ThingBaseSdk;

import unnamed.OrientationLockEvent;

public class TRCTOrientationManager extends ReactContextBaseJavaModule implements ITRCTOrientationManagerSpec {
    private OrientationEventListener mOrientationListener;
    /**
     * Defaults to false when the context has no extras or no isPad key, and never changes after
     * construction.
     */
    private boolean mIsPad;

    public TRCTOrientationManager(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        BaseBundle extra = reactContext.getExtra();
        if (extra != null) {
            mIsPad = extra.getBoolean("isPad", false);
        }
        mOrientationListener = new OrientationEventListener(reactContext) {
            @Override
            public void onOrientationChanged(int rotation) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies nearly flat; no event is sent for it.
                if (rotation == -1) {
                    return;
                }
                WritableMap map = Arguments.createMap();
                int orientation = -1;
                // Angles from 351 through 9 degrees count as portrait; otherwise only the open
                // 20-degree windows around 90, 180 and 270 match. For example, 90 gives reverse
                // landscape (landscape-right) and 275 gives landscape (landscape-left), while 45
                // leaves orientation at -1, so the event carries Unknown.
                if (rotation <= 350 && rotation >= 10) {
                    if (rotation > 80 && rotation < 100) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    } else if (rotation > 170 && rotation < 190) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    } else if (rotation > 260 && rotation < 280) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                map.putString("orientation", getOrientationStr(orientation));
                // An event is emitted on every sensor callback, even when the bucketed orientation
                // has not changed since the last one.
                panelOrientationDidChange(map);
            }
        };
    }

    /**
     * Unrecognised names, including ones in a different letter case, map to
     * SCREEN_ORIENTATION_UNSPECIFIED; a null name throws NullPointerException from the string
     * switch.
     */
    private int getOrientationInt(String orientationStr) {
        switch (orientationStr) {
            case "portrait":
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case "landscape-left":
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case "landscape-right":
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case "portrait-upside-down":
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    /**
     * Inverse of getOrientationInt; any other constant, such as the FULL_SENSOR or NOSENSOR values
     * set by shouldAutorotate, becomes Unknown.
     */
    private String getOrientationStr(int orientationInt) {
        switch (orientationInt) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                return "portrait";
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                return "landscape-left";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                return "landscape-right";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return "portrait-upside-down";
            default:
                return "Unknown";
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "TYRCTOrientationManager";
    }

    @ReactMethod
    public void getPanelOrientation(Callback callback) {
        Activity currentActivity = getCurrentActivity();
        // Portrait is reported when no activity is attached. Otherwise the activity's requested
        // orientation, not the physical one, is returned, so after shouldAutorotate(true) the
        // callback receives Unknown.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (currentActivity != null) {
            orientation = currentActivity.getRequestedOrientation();
        }
        callback.invoke(getOrientationStr(orientation));
    }

    @ReactMethod
    public void shouldAutorotate(boolean canRotate) {
        // Pads ignore this call entirely, so the sensor listener is never enabled there and no
        // change events are emitted.
        if (mIsPad) {
            return;
        }
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        if (mOrientationListener != null) {
            // This is the only place the sensor listener is enabled; it stays enabled for both
            // values of canRotate until the React instance is destroyed.
            mOrientationListener.enable();
        }
        if (canRotate) {
            currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }

    @ReactMethod()
    public void lockOrientation(String orientationStr) {
        // Converted before the pad check, so the pad path also sees UNSPECIFIED for an unknown
        // name.
        int orientation = getOrientationInt(orientationStr);
        if (mIsPad) {
            // on pads the lock is delegated to the host via the event bus
            int newOrientation = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1;
            ThingBaseSdk.getEventBus().post(new OrientationLockEvent(newOrientation));
            return;
        }
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // With no current activity, the lock request is dropped without any callback or error.
            currentActivity.setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (mOrientationListener != null) {
            // Stops sensor callbacks once the React instance is torn down, so no further events
            // are emitted into the destroyed context.
            mOrientationListener.disable();
        }
    }

    public void panelOrientationDidChange(@Nullable ReadableMap params) {
        // Delivers the map built by the sensor listener to JavaScript subscribers through
        // RCTDeviceEventEmitter under the name panelOrientationDidChange.
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("panelOrientationDidChange", params);
        }
    }
}
