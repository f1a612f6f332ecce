package unnamed;

import android.content.Context;

import com.calverex.smart.api.loginapi.LoginUserService;

public class LoginUserHelper {

    public static void logout(Context context) {
        // If no LoginUserService is registered, logout does nothing.
        LoginUserService mLoginUserService = (LoginUserService) ServiceManager.getInstance().findService(LoginUserService.class.getName());
        if (mLoginUserService != null) {
            mLoginUserService.logout(context);
        }
    }

    public static boolean isLoggedIn() {
        LoginUserService mLoginUserService = (LoginUserService) ServiceManager.getInstance().findService(LoginUserService.class.getName());
        if (mLoginUserService != null) {
            return mLoginUserService.isLoggedIn();
        }
        // Without a registered LoginUserService the user counts as logged out.
        return false;
    }

}
