/*
 * Gates panel clicks by id. Ids in a fixed set are checked against the login service, and a
 * temporary user is sent to login with the callback left uncalled. Every other case, including an
 * empty id or a missing service, proceeds through callback.onContinue.
 */
package com.calverex.smart.camera.base.intercept;

import android.text.TextUtils;

import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import java.util.HashSet;

import unnamed.AppContext;
import unnamed.CameraLogger;
import unnamed.ServiceManager;

@ThingOptionalApi
public class PanelActionIntercept implements IPanelActionIntercept {
    public static final String TAG = "PanelActionIntercept";
    /**
     * Filled only in the constructor: two string resource ids as decimal text plus the literal
     * THIRD_SUPPORT_CLICK.
     */
    private HashSet<String> mIds = new HashSet<>();

    public static final String THIRD_SUPPORT_CLICK = "onThirdSupportClick";

    public PanelActionIntercept() {
        // Matching is by string, so a caller must pass String.valueOf of the resource id for it to
        // be gated.
        mIds.add(String.valueOf(com.calverex.smart.base.R.string.camera_panel_nav_senior));
        mIds.add(String.valueOf(com.calverex.smart.ipc.camera.ui.R.string.panel_nav_senior));
        mIds.add(THIRD_SUPPORT_CLICK);
    }

    @Override
    public void isInterceptClick(String id, InterceptCallback callback) {
        CameraLogger.debug(TAG, "isInterceptClick: " + id);
        // A null or empty id is never intercepted.
        if (TextUtils.isEmpty(id)) {
            callback.onContinue();
            return;
        }
        if (mIds.contains(id)) {
            LoginUserService service = (LoginUserService) ServiceManager.getInstance().getService(LoginUserService.class.getName());
            // Without a login service the click proceeds, even for a gated id.
            if (service != null) {
                boolean isTmpUser = service.isTemporaryUser();
                CameraLogger.debug(TAG, "isTemporaryUser: " + isTmpUser);
                if (isTmpUser) {
                    // temporary users are sent to login instead of continuing
                    service.gotoLogin(AppContext.getContext());
                    return;
                }
            }
        }
        // Reached for ids outside the set and for users who are not temporary.
        callback.onContinue();
    }
}
