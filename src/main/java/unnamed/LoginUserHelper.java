package unnamed;

import android.content.Context;

import com.calverex.smart.api.loginapi.LoginUserService;

public class LoginUserHelper {

    public static void logout(Context context) {
        // A guest (experience mode) is sent to log in with an account; without a LoginUserService nothing happens.
        LoginUserService mLoginUserService = (LoginUserService) ServiceManager.getInstance().findService(LoginUserService.class.getName());
        if (mLoginUserService != null) {
            mLoginUserService.gotoLogin(context);
        }
    }

    public static boolean isLoggedIn() {
        LoginUserService mLoginUserService = (LoginUserService) ServiceManager.getInstance().findService(LoginUserService.class.getName());
        if (mLoginUserService != null) {
            return mLoginUserService.isExperienceUser();
        }
        // Without a registered LoginUserService the user counts as no guest.
        return false;
    }

}
