/*
 * Configures and starts the audio/video logger. Builder collects a log, a library loader and a
 * stat-event hook, and build hands the builder to ToolKit, the same class loadLibraries asks for
 * its loader. init loads the ThingAvLogSDK native library once. getInstance lazily creates one
 * shared logger object, stored on ThingAvLoggerImpl.
 */
package com.calverex.smart.avlogger;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.api.ThingAvLoggerInterface;
import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.avlogger.toolkit.api.ILibLoader;
import com.calverex.smart.avlogger.toolkit.api.ILog;
import com.calverex.smart.avlogger.toolkit.api.IStatEvent;
import com.calverex.smart.avlogger.toolkit.impl.LibLoaderImpl;
import com.calverex.smart.avlogger.toolkit.impl.LogImpl;

import unnamed.ThingAvLoggerImpl;

@Keep
public class ThingAvLoggerManager {
    private static final String TAG = "AvLoggerManager";
    private static volatile boolean mIsLibLoaded;

    /**
     * builder for ThingAvLoggerManager
     *
     * @return builder
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static ThingAvLoggerInterface getInstance() {
        if (ThingAvLoggerImpl.instance == null) {
            ThingAvLoggerImpl.instance = new ThingAvLoggerImpl();
        }
        return ThingAvLoggerImpl.instance;
    }

    @Keep
    public static class Builder {
        private ILog mILog;
        private ILibLoader mILibLoader;
        private IStatEvent mIStatEvent;

        public Builder setILog(ILog log) {
            mILog = log;
            return this;
        }

        public Builder setILibLoader(ILibLoader loader) {
            mILibLoader = loader;
            return this;
        }

        public Builder setIStatEvent(IStatEvent stat) {
            mIStatEvent = stat;
            return this;
        }


        /**
         * Falls back to LogImpl when no log was set and keeps it, so later calls return the same
         * object; getILibLoader does the same with LibLoaderImpl.
         */
        public ILog getILog() {
            if (mILog == null){
                mILog=new LogImpl();
            }
            return mILog;
        }

        public ILibLoader getILibLoader() {
            if (mILibLoader == null){
                mILibLoader=new LibLoaderImpl();
            }
            return mILibLoader;
        }

        public void build(){
            ToolKit.setToolKitBuilder(this);
        }

    }

    public static void init(){
        loadLibraries();//加载 so 库
    }
    private static void loadLibraries() {
        // A successful load sets the flag, so later init calls do nothing; a caught failure leaves
        // it false, so init can retry.
        if (!mIsLibLoaded) {
            try {
                ILibLoader loader = ToolKit.ILibLoader();
                loader.loadLibrary("ThingAvLogSDK");
                mIsLibLoaded = true ;
            } catch (Exception e) {
                ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false  ;
            }
        }

    }
}
