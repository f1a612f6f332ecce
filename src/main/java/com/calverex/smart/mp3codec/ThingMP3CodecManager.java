/*
 * Creates MP3 decoder and encoder objects and loads the native codec library. init() starts the
 * logger and then loads the library. The volatile flag is set only after a successful load, so
 * later calls skip loading again. An Exception thrown while loading leaves the flag false, so the
 * next init() tries again.
 */
package com.calverex.smart.mp3codec;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.ThingAvLoggerManager;
import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.mp3codec.api.ThingMP3DecoderInterface;
import com.calverex.smart.mp3codec.api.ThingMP3EncoderInterface;

import unnamed.Mp3DecoderImpl;
import unnamed.Mp3EncoderImpl;

@Keep
public class ThingMP3CodecManager {
  private static final String TAG = "ThingMP3CodecManager";
  private static volatile boolean mIsLibLoaded = false;

  /**
   * Returns a new decoder instance on each call; nothing is cached or shared.
   */
  public static ThingMP3DecoderInterface createMP3Decoder() {
    return new Mp3DecoderImpl();
  }

  public static ThingMP3EncoderInterface createMP3Encoder() {
    return new Mp3EncoderImpl();
  }

  public static void init() {
    ThingAvLoggerManager.init();
    loadLibraries();
  }

  private static void loadLibraries() {
    ToolKit.L().i(TAG, "loadLibrary ThingMP3CodecSDK libs");
    // The check and the set are not done as one step, so two threads that arrive together can both
    // attempt the load.
    if (!mIsLibLoaded) {
      try {
        ThingAvLoggerManager.init();
        ToolKit.ILibLoader().loadLibrary("ThingMP3CodecSDK");
        mIsLibLoaded = true;
      } catch (Exception e) {
        ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
        mIsLibLoaded = false;
      }
    }
  }
}
