// Stand-in for the IoT platform SDK's ILogInterception: gets the SDK's log lines.
package com.calverex.smart.android.common.utils.log;

public interface ILogInterception {
    void log(int logLevel, String tag, String msg);
}
