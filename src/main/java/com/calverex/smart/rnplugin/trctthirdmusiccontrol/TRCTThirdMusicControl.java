/*
 * Exposes music playback controls to React Native JavaScript. Every bridge method passes the
 * current activity and the caller's success and error callbacks to one shared proxy, which reports
 * back through those callbacks. The four transport methods differ only in the integer command code
 * handed to sendCommand.
 */
package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import unnamed.ThirdMusicControlProxy;

public class TRCTThirdMusicControl extends ReactContextBaseJavaModule implements ITRCTThirdMusicControlSpec {

    /**
     * Created once per module instance and reused by every bridge call.
     */
    private final ThirdMusicControlProxy proxy = new ThirdMusicControlProxy();

    public TRCTThirdMusicControl(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this string, which differs from the Java class name.
        return "TYRCTThirdMusicControl";
    }

    @ReactMethod
    public void isMusicActive(Callback success, Callback error) {
        // getCurrentActivity can be null when no activity is attached; it is forwarded unchecked.
        this.proxy.isMusicActive(this.getCurrentActivity(), success, error);
    }

    // Command codes: 1 start, 2 pause, 3 next, 4 previous
    @ReactMethod
    public void pausePlayMusic(Callback success, Callback error) {
        this.proxy.sendCommand(this.getCurrentActivity(), success, error, 2);
    }

    @ReactMethod
    public void skipToNextMusic(Callback success, Callback error) {
        this.proxy.sendCommand(this.getCurrentActivity(), success, error, 3);
    }

    @ReactMethod
    public void skipToPreviousMusic(Callback success, Callback error) {
        this.proxy.sendCommand(this.getCurrentActivity(), success, error, 4);
    }

    @ReactMethod
    public void startPlayMusic(Callback success, Callback error) {
        this.proxy.sendCommand(this.getCurrentActivity(), success, error, 1);
    }
}
