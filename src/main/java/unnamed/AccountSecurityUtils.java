package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.country.select.api.service.CountrySelectService;
import com.calverex.smart.country.select.api.service.ICountrySelectService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AccountSecurityUtils {
    /**
     * The scheme is read from Router once, at class initialisation.
     */
    public static final String APP_SCHEME = Router.getScheme();

    public static final String SCHEME_PREFIX = APP_SCHEME + "://";

    /**
     * Opens the gesture check page
     *
     * @param context Calling object
     * @param reqCode reqCode
     * @return whether the page was opened
     */
    public static boolean openCheckGesture(Context context, int reqCode) {
        // A null context opens nothing and returns false.
        if (context != null) {
            RouteBuilder builder = new RouteBuilder(context, "check_set_gesture");
            Bundle bundle = new Bundle();
            // Each gesture page gets its own mode_type: "1" check, "2" create, "3" reset.
            bundle.putString("mode_type", "1");
            builder.putExtras(bundle);
            builder.setRequestCode(reqCode);
            Router.navigate(builder);
            return true;
        }
        return false;
    }

    /**
     * open create gesture page
     *
     * @param activity Calling object
     * @param path     path
     * @param reqCode  reqCode
     * @return whether the page was opened
     */
    public static boolean openCreateGesture(Activity activity, String path, int reqCode) {
        if (activity != null) {
            // path must be non-null when activity is non-null, because equals is called on it. The
            // result is not used.
            path.equals("gesture_guide");
            RouteBuilder builder =
                    new RouteBuilder(activity, "creat_gesture");
            Bundle bundle = new Bundle();
            bundle.putString("mode_type", "2");
            builder.putExtras(bundle);
            builder.setRequestCode(reqCode);
            Router.navigate(builder);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重置手势密码
     *
     * @param activity Calling object
     * @param reqCode  reqCode
     * @return whether the page was opened
     */
    public static boolean openResetGesture(Activity activity, int reqCode) {

        if (activity != null) {
            RouteBuilder builder = new RouteBuilder(activity, "reset_gesture");
            Bundle bundle = new Bundle();
            bundle.putString("mode_type", "3");
            builder.putExtras(bundle);
            builder.setRequestCode(reqCode);
            Router.navigate(builder);
            return true;
        }
        return false;
    }

    /**
     * Builds a URL from the app scheme prefix and the given path
     */
    public static String buildUrl(String path) {
        // buildUrl("home") gives SCHEME_PREFIX + "home", with no query string.
        return buildUrlWithParams(SCHEME_PREFIX, path, null);
    }

    /**
     * Construct the given URL, appending the params as a query string
     */
    public static String buildUrlWithParams(String scheme, String path, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(scheme).append(path);
        // A null or empty map adds no "?". Keys and values are appended without encoding, in map
        // iteration order.
        if (params != null && params.size() > 0) {
            urlBuilder.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Drops the trailing "&". For example, {a=1,b=2} gives "path?a=1&b=2".
            urlBuilder.delete(urlBuilder.length() - 1, urlBuilder.length());
        }
        return urlBuilder.toString();
    }

    /**
     * Opens the email binding or security check for the current user
     *
     * @param activity Calling object
     * @return false if there is no current user
     */
    public static boolean bindEmail(Activity activity) {
        // Returns false only when there is no current user. Otherwise it returns true, even if no
        // page opens.
        IUser user = UserPluginProvider.getCurrentUser();
        User userInfo = user != null ? user.getUser() : null;
        if (null == userInfo) return false;

        //是否开启安全模式
        boolean enableSafeMode = isSecurityEnabled();

        // A null or empty email opens the bind page. A bound email opens the security check only
        // in safe mode, and otherwise nothing opens.
        if (TextUtils.isEmpty(userInfo.getEmail())) {
            //如果未绑定，则跳转绑定界面
            AccountBindNavigator.INSTANCE.openBind(activity, false, "");
        } else {
            //如果已经支持安全模式，则判断安全模式
            if (enableSafeMode) {
                AccountBindNavigator.INSTANCE.openSecurityCheck(activity, false);
            }
            return true;
        }
        return true;
    }

    /**
     * Determine whether the security mode is enabled
     */
    public static boolean isSecurityEnabled() {
        return BusinessRequests.getInstance().isSafeModeEnabled();
    }

    /**
     * Can those phone codes open cell phone binding
     */
    public static boolean isPhoneCountryAllowed(Context context) {
        // Without the service, countries is "" and the result is false.
        ICountrySelectService service = (CountrySelectService) ServiceLocator.getInstance().findService(CountrySelectService.class.getName());
        IUser user = UserPluginProvider.getCurrentUser();
        User userInfo = user != null ? user.getUser() : null;
        if (null == userInfo) return false;

        String phoneCode = userInfo.getPhoneCode();
        String countries = (null != service) ? service.getPhoneBindCountryCodes(context) : "";
        if (!TextUtils.isEmpty(countries)) {
            // countries is a comma-separated list compared by exact match without trimming. For
            // example, "86,1" allows phone code "1", but "86, 1" does not.
            List<String> list = Arrays.asList(countries.split(","));
            ArrayList<String> allowedPhoneCodes = new ArrayList<>(list);
            return allowedPhoneCodes.contains(phoneCode);
        }
        return false;
    }

    /**
     * Opens the cell phone binding or security check for the current user
     *
     * @param activity Calling object
     * @return boolean
     */
    public static boolean bindMobile(Activity activity) {

        //获取当前用户信息，如果用户对象不存在则直接返回false
        IUser user = UserPluginProvider.getCurrentUser();
        User userInfo = user != null ? user.getUser() : null;
        if (null == userInfo) return false;

        //是否开启安全模式
        boolean enableSafeMode = isSecurityEnabled();
        //Mobile phone number binding check opening
        if (!isPhoneCountryAllowed(activity)) {
            return false;
        }

        // A null or empty mobile opens the bind page. Otherwise the security check opens only in
        // safe mode.
        if (TextUtils.isEmpty(userInfo.getMobile())) {
            //jump to bindPhone
            AccountBindNavigator.INSTANCE.openBind(activity, true, "");
        } else {
            //If the security mode is supported, the security mode is judged
            if (enableSafeMode) {
                AccountBindNavigator.INSTANCE.openSecurityCheck(activity, true);
            }
            return true;
        }
        return true;
    }
}
