/*
 * Wraps a native voice-activity-detection engine, held as a long handle, in one shared instance,
 * and changes Android audio routing around it. create() switches the device to communication mode,
 * remembering the earlier mode, and then replaces any existing native engine. The initialize
 * overloads, start/stop and the playback calls pass through to native code only while a handle
 * exists, and return -1 otherwise. Overloads that take an input source record the speakerphone,
 * Bluetooth SCO and mode state before rerouting. destroy() releases the handle and puts that
 * recorded state back, so create must come first and destroy last.
 */
package com.calverex.smart.audioengine.impl;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.Keep;

import com.calverex.smart.audioengine.AudioEngineLogger;
import com.calverex.smart.audioengine.ThingAudioEngineManager;
import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface;
import com.calverex.smart.audioengine.callback.ThingPlayerListener;
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;
import com.calverex.smart.audioengine.jni.ThingVoiceDetectorJni;

import java.util.concurrent.locks.ReentrantLock;

@Keep
public class ThingVoiceDetectorImpl implements ThingVoiceDetectorInterface {
    /**
     * Filled on the first getInstance call; it is public, so other code can read it directly.
     */
    public static ThingVoiceDetectorImpl instance;
    private String TAG = "ThingVoiceDetectorImpl";
    /**
     * Native engine pointer returned by ThingVoiceDetectorJni.create; 0 means no engine, and every
     * forwarding method checks it before calling native code.
     */
    private long nativeHandle = 0;
    /**
     * Fair lock, so threads acquire it in arrival order; create and destroy hold it while they
     * replace or clear nativeHandle.
     */
    private ReentrantLock lock = new ReentrantLock(true);
    /**
     * Mode from before create's first switch to communication mode; audioModeSaved stops later
     * creates from overwriting it, until destroy clears the flag.
     */
    private int oldaudioMode = AudioManager.MODE_NORMAL;
    private boolean audioModeSaved = false;
    /**
     * Route snapshot taken by initialize overloads with inputSource > 0; oldMode of -1 means no
     * snapshot, so destroy skips restoring the speaker and SCO state.
     */
    private boolean oldBluetoothScoOn = false;
    private boolean oldSpeakerphoneOn = false;
    private int oldMode = -1;
    private final Context mContext;

    private ThingVoiceDetectorImpl() {
        // Context is read from the engine manager once, at construction; if it is null, all
        // AudioManager work in this class is skipped while the native calls still go ahead.
        mContext = ThingAudioEngineManager.context;
    }

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static ThingVoiceDetectorImpl getInstance() {
        if (instance == null) {
            instance = new ThingVoiceDetectorImpl();
        }
        return instance;
    }

    private void setAudioMode() {
        if (mContext != null) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Only the first call after a destroy records the mode. Example: the device is in
            // MODE_NORMAL and create runs twice; the first call stores MODE_NORMAL, the second
            // sees the flag and keeps it, so destroy restores MODE_NORMAL rather than
            // MODE_IN_COMMUNICATION.
            if (!audioModeSaved) {
                oldaudioMode = am.getMode();
                audioModeSaved = true;
            }
            AudioEngineLogger.getInstance().i(TAG, "set audio mode. Context:" + mContext);
            AudioEngineLogger.getInstance().i(TAG, "set audio mode communication...");
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }


    @Override
    public int create() {


        AudioEngineLogger.getInstance().i(TAG, "create VAD engine .this =" + this + " Context=" + mContext + " =============");
        // The mode is switched before the lock is taken, and it stays switched even if native
        // creation fails below.
        setAudioMode();

        lock.lock();
        // An earlier engine is stopped and destroyed first, so a second create does not leave the
        // old native instance behind.
        if (nativeHandle != 0) {
            ThingVoiceDetectorJni.stop(nativeHandle);
            ThingVoiceDetectorJni.destroy(nativeHandle);
            nativeHandle = 0;
        }
        nativeHandle = ThingVoiceDetectorJni.create();
        // Native create returns 0 on failure; nativeHandle then stays 0, so later calls return -1.
        if (nativeHandle == 0) {
            lock.unlock();
            return -1;
        }
        AudioEngineLogger.getInstance().i(TAG, "create VAD engine .this =" + this + " nativeHandle=" + nativeHandle + " =============");
        lock.unlock();
        return 0;
    }


    @Override
    public int destroy() {
        AudioEngineLogger.getInstance().i(TAG, " destroy .this = " + this + " nativeHandle=" + nativeHandle);
        lock.lock();
        // Returns -1 when there was no engine, otherwise the result of native destroy.
        int ret = -1;
        if (nativeHandle != 0) {
            ret = ThingVoiceDetectorJni.destroy(nativeHandle);
            nativeHandle = 0;
        }
        lock.unlock();

        // Restores the route snapshot only when an initialize overload took one; oldMode is reset
        // afterwards, so a second destroy does not apply it again.
        if (mContext != null && oldMode != -1) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(oldMode);
            am.setSpeakerphoneOn(oldSpeakerphoneOn);

            // SCO is toggled only if it changed since the snapshot. When turning it back on, the
            // SCO link starts before routing is enabled; when turning it off, routing is disabled
            // before the link stops.
            if (oldBluetoothScoOn != am.isBluetoothScoOn()) {
                if (oldBluetoothScoOn) {
                    am.startBluetoothSco();
                    am.setBluetoothScoOn(true);
                } else {
                    am.setBluetoothScoOn(false);
                    am.stopBluetoothSco();
                }
            }
            oldMode = -1;
        }

        // Runs after the snapshot restore, so when both exist this mode from before create is the
        // one left in place. Clearing audioModeSaved lets the next create capture a fresh value.
        if (mContext != null) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(oldaudioMode);
            audioModeSaved = false;
        }
        return ret;
    }

    @Override
    public int enableAudioArichmetic(String arithmeticSetting) {
        AudioEngineLogger.getInstance().i(TAG, "enableAudioArichmetic arithmeticSetting:" + arithmeticSetting);

        // Like the other forwarding methods, this returns the native result, or -1 if create has
        // not succeeded.
        if (nativeHandle != 0) {
            return ThingVoiceDetectorJni.enableAudioArichmetic(nativeHandle, arithmeticSetting);
        }
        return -1;
    }


    @Override
    public int initialize(int sampleRate, int channels, int sampleFormat, int sampleCount) {
        AudioEngineLogger.getInstance().i(TAG, "initialize sampleRate:" + sampleRate + " channels:" + channels + ". this =" + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            // Fills the full native call with codec 0 (AUDIO_PCM), a fixed 600 in the vadLevel
            // position, inputSource 0 so no routing changes, and empty setting strings.
            return ThingVoiceDetectorJni.initialize(nativeHandle, sampleRate, channels, 0, sampleFormat, sampleCount, 600 ,0 ,"", "");
        }
        return -1;
    }

    @Override
    public int start(ThingVoiceDetectorListener listener) {
        AudioEngineLogger.getInstance().i(TAG, " start .this = " + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            // The listener is handed to native code as it is; -1 means there is no engine.
            return ThingVoiceDetectorJni.start(nativeHandle, listener);
        }
        return -1;
    }

    @Override
    public int startPlayback(ThingPlayerListener listener) {
        AudioEngineLogger.getInstance().i(TAG, " start .this = " + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            return ThingVoiceDetectorJni.startPlayback(nativeHandle, listener);
        }
        return -1;
    }

    @Override
    public int stop() {
        AudioEngineLogger.getInstance().i(TAG, " stop .this = " + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            return ThingVoiceDetectorJni.stop(nativeHandle);
        }
        return -1;
    }

    @Override
    public int stopPlayback() {
        AudioEngineLogger.getInstance().i(TAG, " stop .this = " + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            return ThingVoiceDetectorJni.stopPlayback(nativeHandle);
        }
        return -1;
    }

    @Override
    public int initialize(int sampleRate, int channels, int codec , int sampleFormat, int sampleCount, int vadLevel) {
        AudioEngineLogger.getInstance().i(TAG, " initialize sampleRate:" + sampleRate + " codec:" + codec + " channels:" + channels + ". this =" + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            // Same as the full native call with inputSource 0 and empty setting strings, so audio
            // routing is not touched.
            return ThingVoiceDetectorJni.initialize(nativeHandle, sampleRate, channels, codec, sampleFormat, sampleCount, vadLevel, 0, "", "");
        }
        return -1;
    }

    @Override
    public int initialize(int sampleRate, int channels, int codec , int sampleFormat, int sampleCount, int vadLevel, int inputSource) {
        AudioEngineLogger.getInstance().i(TAG, " initialize sampleRate:" + sampleRate + " codec:" + codec + " channels:" + channels + ". this =" + this + " nativeHandle=" + nativeHandle+",audioInputSource="+inputSource );
        if (nativeHandle != 0) {
            // A source of 0 or less leaves routing alone. Any positive source first records the
            // current mode, speakerphone and SCO state. A value other than 1 or 2 changes nothing
            // here, yet destroy will still restore that snapshot.
            if (mContext != null && inputSource > 0) {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                oldBluetoothScoOn = am.isBluetoothScoOn();
                oldSpeakerphoneOn = am.isSpeakerphoneOn();
                oldMode = am.getMode();
                if (inputSource == 1) {
                    //bluetooth
                    AudioDeviceInfo[] info = am.getDevices(AudioManager.GET_DEVICES_INPUTS);
                    boolean flag = false;
                    // Any input device of SCO type sets the flag. With none, including an empty
                    // device list, the method returns -1 before native initialize, but the
                    // snapshot above has already been taken.
                    for (int i = 0; i < info.length; i++) {
                        AudioDeviceInfo device = info[i];
                        if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        AudioEngineLogger.getInstance().e(TAG, "Bluetooth sco is not open");
                        return -1;
                    }
                    AudioEngineLogger.getInstance().e(TAG, "setMode AudioManager.MODE_IN_COMMUNICATION");
                    // Sends voice through the Bluetooth headset: communication mode, SCO link and
                    // SCO routing on, speaker off.
                    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    am.startBluetoothSco();
                    am.setBluetoothScoOn(true);
                    am.setSpeakerphoneOn(false);
                } else if (inputSource == 2) {
                    //speakerPhone
                    AudioEngineLogger.getInstance().e(TAG, "setMode AudioManager.MODE_IN_COMMUNICATION");
                    // Speaker routing: communication mode, SCO link stopped and disabled,
                    // speakerphone on.
                    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    am.stopBluetoothSco();
                    am.setBluetoothScoOn(false);
                    am.setSpeakerphoneOn(true);
                }
            }

            // inputSource also goes to native code unchanged, for example 2 after the speaker
            // setup above.
            return ThingVoiceDetectorJni.initialize(nativeHandle, sampleRate, channels, codec,  sampleFormat, sampleCount, vadLevel, inputSource, "", "");
        }
        return -1;
    }

    @Override
    public int initialize(int sampleRate, int channels, int codec, int sampleFormat, int sampleCount, int vadLevel, int inputSource, String arithmeticSetting, String arithmeticRsp) {
        AudioEngineLogger.getInstance().i(TAG, " initialize sampleRate:" + sampleRate + " codec:" + codec + " channels:" + channels + ". this =" + this + " nativeHandle=" + nativeHandle);
        if (nativeHandle != 0) {
            if (mContext != null && inputSource > 0) {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                oldBluetoothScoOn = am.isBluetoothScoOn();
                oldSpeakerphoneOn = am.isSpeakerphoneOn();
                oldMode = am.getMode();
                if (inputSource == 1) {
                    //bluetooth
                    AudioDeviceInfo[] info = am.getDevices(AudioManager.GET_DEVICES_INPUTS);
                    boolean flag = false;
                    for (int i = 0; i < info.length; i++) {
                        AudioDeviceInfo device = info[i];
                        if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        AudioEngineLogger.getInstance().e(TAG, "Bluetooth sco is not open");
                        return -1;
                    }
                    AudioEngineLogger.getInstance().e(TAG, "setMode AudioManager.MODE_IN_COMMUNICATION");
                    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    am.startBluetoothSco();
                    am.setBluetoothScoOn(true);
                    am.setSpeakerphoneOn(false);
                } else if (inputSource == 2) {
                    //speakerPhone
                    AudioEngineLogger.getInstance().e(TAG, "setMode AudioManager.MODE_IN_COMMUNICATION");
                    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    am.stopBluetoothSco();
                    am.setBluetoothScoOn(false);
                    am.setSpeakerphoneOn(true);
                }
            }

            // Same routing steps as the seven-argument overload; the only difference is that
            // arithmeticSetting and arithmeticRsp are passed on instead of empty strings.
            return ThingVoiceDetectorJni.initialize(nativeHandle, sampleRate, channels, codec,  sampleFormat, sampleCount, vadLevel, inputSource, arithmeticSetting, arithmeticRsp);
        }
        return -1;
    }

}
