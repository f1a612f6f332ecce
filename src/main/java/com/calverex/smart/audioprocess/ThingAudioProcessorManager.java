/*
 * Sets up native audio processing. init stores the Context in a shared static field, initializes
 * the logger so its native library loads first, then loads the ThingAudioProcessSDK library
 * through the loader ToolKit supplies. createAudioProcessor only constructs a new implementation
 * and does not check whether loading succeeded, so init should run before it.
 */
package com.calverex.smart.audioprocess;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.audioprocess.api.ThingAudioProcessorInterface;
import com.calverex.smart.avlogger.ThingAvLoggerManager;
import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.avlogger.toolkit.api.ILibLoader;

import unnamed.AudioProcessorImpl;

@Keep
public class ThingAudioProcessorManager {

    private static final String TAG = "AudioProcessSDK";
    private static volatile boolean mIsLibLoaded;
    public static Context context;

    /**
     * 创建音频处理实例
     *
     * @param sampleRate 音频采样率。
     * @param channels   声道数
     * @return 音频处理接口实例
     */
    public static ThingAudioProcessorInterface createAudioProcessor(int sampleRate, int channels) {
        return new AudioProcessorImpl(sampleRate, channels);
    }

    public static void init(Context ctx) {
        context = ctx;
        ThingAvLoggerManager.init();//初始化Loggger
        loadLibraries();//加载 so 库
    }

    private static void loadLibraries() {
        ToolKit.L().i(TAG, "loadLibrary ThingAudioProcessSDK libs");
        // The volatile flag makes repeated init calls skip a library that is already loaded. After
        // a caught failure the flag stays false, so the next init retries.
        if (!mIsLibLoaded) {
            try {
                ILibLoader loader = ToolKit.ILibLoader();
                loader.loadLibrary("ThingAudioProcessSDK");
                mIsLibLoaded = true;
            } catch (Exception e) {
                ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }

    }
}
