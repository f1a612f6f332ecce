/*
 * Forwards statistics records to a log-debug tool found by reflection, so the tool class need not
 * be present. Both public methods return at once when isAppDebug is true. Otherwise they build a
 * message and pass it, together with the JSON of the data, to a static method of that class taking
 * two Strings. Failures in lookup or invocation are printed and swallowed.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.statsdk.bean.BigData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class LogDebugReporter {
    private static Class<?> logDebugTool;
    private static Boolean debugFlag;

    private static Method findLogMethod(String methodName) {
        try {
            // The class is cached only after a successful lookup, so a missing class is searched
            // for again on every call; the Method itself is looked up each time.
            if (logDebugTool == null) {
                logDebugTool = Class.forName("com.calverex.android.stat.logdebug.LogDebugTool");
            }
            Method insertToDbMethod = logDebugTool.getDeclaredMethod(methodName, String.class,
                    String.class);
            return insertToDbMethod;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void insertToDb(long id, BigData bigData) {
        if (isAppDebug()) {
            return;
        }

        String dbMsg = null;
        // An id of -1 means the insert failed and sends "insert db fail"; any other id sends a
        // null message.
        if (id == -1) {
            dbMsg = "insert db fail";
        }
        Method insertToDbMethod = findLogMethod("insert2Db");
        if (insertToDbMethod != null) {
            try {
                // A null receiver is passed because the target is invoked as a static method.
                insertToDbMethod.invoke(null, dbMsg, JSON.toJSONString(bigData));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    private static boolean isAppDebug() {
        // The flag is resolved once from the bool resource and reused for the rest of the process.
        if (debugFlag == null) {
            int id = ServiceLocator.getAppContext().getResources()
                    .getIdentifier("is_app_debug",
                            "bool", ServiceLocator.getAppContext().getPackageName());
            if (id != 0) {
                debugFlag = ServiceLocator.getAppContext().getResources().getBoolean(id);
            } else {
                // 找不到该资源时按调试处理
                debugFlag = true;
            }
        }
        return debugFlag;
    }

    public static void uploadToServer(BusinessResponse response, List<BigData> list) {
        if (isAppDebug()) {
            return;
        }
        String errMsg = null;
        // Only a failed response contributes an error message; on success null is sent alongside
        // the list's JSON.
        if (!response.success) {
            //失败记录
            errMsg = response.getErrorMsg();
        }

        Method upload2ServerMethod = findLogMethod("upload2Server");
        if (upload2ServerMethod != null) {
            try {
                upload2ServerMethod.invoke(null, errMsg, JSON.toJSONString(list));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
