/*
 * Drives a gesture lock screen whose behavior is chosen by the "mode_type" extra: verify ("1"),
 * set with confirmation ("2"), verify then set ("3"), and verify with back disabled ("4"); an
 * empty extra falls back to "1". onCreate looks up the views, applies the mode's layout, and
 * defers attaching GestureLockView, whose callback gestureCallBack receives each finished pattern
 * and routes it by the current modeType. The field password is shared state: in verify modes it
 * holds the stored encoded pattern, loaded on the first gesture, and in setup mode it holds the
 * first entry awaiting confirmation. Verification asks GesturePasswordStore about lockout and
 * attempt counts. A successful verify or set ends with RESULT_OK, back press returns code 100, and
 * the forget and lockout paths log the user out and hand over to the login flow.
 */
package com.calverex.smart.personal_gesture_password.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.base.R;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;
import com.calverex.smart.personal_gesture_password.view.Drawl;
import com.calverex.smart.personal_gesture_password.view.GestureLockView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.PadStyleAdapter;

import unnamed.ActivityStackHelper;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.CountryPickerTracker;
import unnamed.DeviceCapabilities;
import unnamed.ErrorMessageUtils;
import unnamed.GesturePadStyleAdapter;
import unnamed.GesturePasswordStore;
import unnamed.GlobalLoadingDialog;
import unnamed.ServiceLocator;

/**
 * 手势密码页面，按 mode_type 处理：
 *   "1" 验证手势密码；
 *   "2" 设置手势密码（两次输入一致后保存）；
 *   "3" 先验证当前手势密码，通过后进入设置；
 *   "4" 验证手势密码，且不可返回。
 */
public class GesturePasswordActivity extends BaseActivity {

    /**
     * True until the first non-empty gesture arrives; that gesture triggers the one-time load of
     * the stored pattern into password.
     */
    private boolean                              needLoadPassword;
    /**
     * Counts mismatched confirmations in setup mode only; at 5 the first entry is discarded and
     * the count returns to 0. Failed verifications are counted through GesturePasswordStore
     * instead.
     */
    private int                                  failCount;
    /**
     * Encoded pattern that each new entry is compared against; in setup mode the empty string
     * means no first entry has been taken yet.
     */
    private String                               password = "";
    private boolean                              isGestureSet;
    private View forgetButton;

    private FrameLayout contentLayout;
    private TextView tipView;
    /**
     * Set from the result of request 110 and handed back under "email" in the back-press result.
     */
    private String                               email;
    private RelativeLayout resetLayout;
    private TextView                             messageView;
    private SimpleDraweeView                     avatarView;
    private GestureLockView                      gestureView;
    private RelativeLayout gestureContainer;
    private FrameLayout successLayout;
    private ImageView                            lockIcon;
    private TextView                             successText;
    /**
     * Can change at runtime: mode "3" becomes "2" once the current pattern is verified.
     */
    private String                               modeType;

    /**
     * Only message 1001 is acted on; it is posted one second after a pattern is saved, so the
     * success view stays visible before the page closes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    finishWithResult();//设置成功后，延迟返回上一页面。
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected String getPageName() {
        return "GesturePasswordActivity";
    }

    /**
     * Looked up when the activity is constructed and may be null, in which case the bundled
     * default avatar is used unchanged.
     */
    private AbsDynamicDrawableService drawableService = (AbsDynamicDrawableService) ServiceLocator.findService(AbsDynamicDrawableService.class.getName());
    /**
     * 忘记手势密码的对话框
     */
    private void showForgetPasswordDialog(){
        // Confirming wipes the stored pattern and the session before logging out, so both are gone
        // even if logout fails. On success every activity is finished and the login event service,
        // when present, takes over; on failure the error is shown and the page stays.
        FamilyDialogUtils.showConfirmAndCancelDialog(this ,
            getString(com.calverex.smart.personal_gesture_password.R.string.a),
            "", getString(com.calverex.smart.personal_gesture_password.R.string.f), getString(R.string.Y1),false, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onCancel(Object params) {
                    return true;
                }

                @Override
                public boolean onConfirm(Object o) {
                    GesturePasswordStore.clearPassword();
                    GesturePasswordStore.clearSession();

                    GlobalLoadingDialog.show(GesturePasswordActivity.this);
                    ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                        @Override
                        public void onSuccess() {
                            GlobalLoadingDialog.dismiss();
                            ActivityStackHelper.finishAll();
                            AbsLoginEventService absLoginEventService1 = (AbsLoginEventService) ServiceLocator.getInstance().get(AbsLoginEventService.class.getName());
                            if (absLoginEventService1 != null) {
                                absLoginEventService1.handleLoginEvent(GesturePasswordActivity.this, null);
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            GlobalLoadingDialog.dismiss();
                            ErrorMessageUtils.showError(GesturePasswordActivity.this,code, error);
                        }
                    });
                    return true;
                }
            });
    }

    /**
     * Shared exit for a successful verification or a saved pattern; callers can tell this
     * RESULT_OK from a back press, which returns 100.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 不同模式下，需要更新页面布局的对应资源
     */
    private void updateLayoutByMode(){
        // Mode "4" shows only the reset layout and no toolbar, so there is no up navigation; the
        // tip view is hidden and prompts go to messageView instead.
        if ("4".equals(modeType)) {
            contentLayout.setVisibility(View.GONE);
            resetLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }else {
            initToolbar();
            setDisplayHomeAsUpEnabled();
            setTitleByMode();
            // Hides the divider view under the toolbar when the toolbar's parent contains it.
            if (this.mToolBar != null) {
                ViewGroup vg = (ViewGroup) this.mToolBar.getParent();
                View bottomLineView = vg.findViewById(com.calverex.smart.uispecs.R.id.Y1);
                if (bottomLineView != null) bottomLineView.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.VISIBLE);
            resetLayout.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives each finished pattern from GestureLockView, and an empty pattern only clears the
     * drawing. The raw pattern is passed through GesturePasswordStore.encodePattern before any
     * comparison, so only encoded values are compared with password.
     */
    final Drawl.GestureCallBack gestureCallBack = new Drawl.GestureCallBack() {
        @Override
        public void onGestureFinished(String userPassword,int passwordType) {
            String curPassword;

            if (userPassword.length() > 0) {

                // 载入存储的密码，用于对比
                if (needLoadPassword){
                    // This load runs before the mode switch, whatever the mode, and only once per
                    // activity instance.
                    password = PreferencesUtil.getString("gesture_password");
                    needLoadPassword = false;
                }

                curPassword = GesturePasswordStore.encodePattern(userPassword);
                switch (modeType) {
                    case "1":
                        if (checkPassword(curPassword)) {
                            onSuccess();
                        }
                        break;
                    case "2":
                        // First entry: a raw pattern string shorter than 4 is rejected and nothing
                        // is kept; otherwise the encoded entry is held until it is confirmed.
                        if(password.equals("")) {
                            if (userPassword.length()<4){
                                gestureView.showErrorState();
                                showErrorText(getString(com.calverex.smart.personal_gesture_password.R.string.b));
                                return;
                            }else {
                                password = curPassword;
                                showConfirmPrompt();
                            }
                        }else{
                            // Second entry. For example, after 4 mismatches failCount is 4; the
                            // fifth makes it 5, so the first entry is dropped and setup starts
                            // over.
                            if (password.equals(curPassword)) {
                                onPasswordSet(curPassword);
                            } else {
                                failCount++;
                                if (failCount>=5){  //确认失败5次后，清空首次输入，重新开始设置。
                                    gestureView.showErrorState();
                                    showErrorTip(R.string.I2);
                                    password = "";
                                    failCount = 0;
                                }else {
                                    gestureView.showErrorState();
                                    showErrorTip(com.calverex.smart.personal_gesture_password.R.string.c);
                                }
                                return;
                            }
                        }
                        break;
                    // On success the old pattern is dropped and modeType becomes "2", so the next
                    // gesture is handled as a first setup entry. needLoadPassword is already
                    // false, so the stored pattern is not loaded back over the empty value.
                    case "3":
                        if(checkPassword(curPassword)) {
                            showReset();
                            password = "";
                            modeType = "2";
                        }
                        break;
                    case "4":
                        if (checkPassword(curPassword)) {
                            onSuccess();
                        }
                        break;
                    default:
                        break;
                }

            } else {
                gestureView.clearGesture();
            }
        }

        // 检查锁定状态后验证密码，返回 true 表示密码正确。
        private boolean checkPassword(String curPassword) {
            // Lockout is checked before comparing, so even the correct pattern is refused while
            // locked; a match clears the attempt count kept by GesturePasswordStore.
            if (GesturePasswordStore.isLockedOut()) {
                showLockedOut();
                return false;
            }
            if (password.equals(curPassword)) {
                GesturePasswordStore.resetAttempts();
                return true;
            }
            GesturePasswordStore.recordFailedAttempt();
            handleFailure();
            return false;
        }

        private void showLockedOut() {
            gestureView.showErrorState();
            handler.sendEmptyMessageDelayed(1002,1000);
            long elapsedMillis = GesturePasswordStore.getLockElapsedMillis();
            // Whole minutes since the lock began, floored by integer division: 25.5 minutes
            // elapsed gives 25, so 35 is shown. From 60 minutes on, 1 is shown instead of a zero
            // or negative count.
            long minute = (elapsedMillis / (60 * 1000));
            if (minute >= 60){
                minute = 1;
            }else {
                minute = 60 - minute;
            }
            showErrorText(String.format(getResources().getString(R.string.n0), minute));
        }

        /* 验证失败后：
         *   若 gesture_password_try_more_lock 为 true → 弹出对话框，确认后清除手势密码、登出并进入登录流程。
         *   否则按 gesture_password_try_more_lock_time 显示错误文字。
         */
        public void handleFailure() {
            gestureView.showErrorState();
            handler.sendEmptyMessageDelayed(1002,1000);
            if (PreferencesUtil.getBoolean("gesture_password_try_more_lock", false)) {//已被锁定，需要重新登录账号。
                FamilyDialogUtils.showConfirmDialog(GesturePasswordActivity.this,
                        getString(com.calverex.smart.personal_gesture_password.R.string.d),
                        "",
                        getString(com.calverex.smart.personal_gesture_password.R.string.f),
                        "",
                        false,false,
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object o) {
                                return false;
                            }
                            @Override
                            public boolean onConfirm(Object o) {
                                GlobalLoadingDialog.show(GesturePasswordActivity.this);
                                GesturePasswordStore.clearPassword();
                                GesturePasswordStore.clearSession();

                                ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                                    @Override
                                    public void onSuccess() {
                                        GlobalLoadingDialog.dismiss();
                                        ActivityStackHelper.finishAll();
                                        AbsLoginEventService absLoginEventService1 = (AbsLoginEventService) ServiceLocator.getInstance().get(AbsLoginEventService.class.getName());
                                        if (absLoginEventService1 != null) {
                                            absLoginEventService1.handleLoginEvent(GesturePasswordActivity.this, null);
                                        }
                                    }

                                    @Override
                                    public void onError(String code, String error) {
                                        // Even when the server logout fails, the user is removed
                                        // locally and every registered logout listener is
                                        // notified, and the flow then moves to login just as it
                                        // does on success.
                                        IThingUserPlugin ilogin = PluginManager.service(IThingUserPlugin.class);
                                        if (ilogin != null) {
                                            ilogin.getUserInstance().removeUser();
                                            for (ILogoutSuccessListener listener : ilogin.getLogoutSuccessListeners()) {
                                                listener.logoutSuccess();
                                            }
                                        }
                                        GlobalLoadingDialog.dismiss();
                                        ActivityStackHelper.finishAll();
                                        AbsLoginEventService absLoginEventService1 = (AbsLoginEventService) ServiceLocator.getInstance().get(AbsLoginEventService.class.getName());
                                        if (absLoginEventService1 != null) {
                                            absLoginEventService1.handleLoginEvent(GesturePasswordActivity.this, null);
                                        }
                                    }
                                });
                                return true;
                            }
                        });
            }else {//否则提示剩余尝试次数。
                // Remaining tries are shown as 5 minus the stored count, so a stored 2 shows 3.
                // Mode "4" writes to messageView because the tip view is hidden in that mode.
                int try_more_lock_time = PreferencesUtil.getInt("gesture_password_try_more_lock_time");
                if ("4".equals(modeType)) {
                    String showString = String.format(
                            getResources()
                                    .getString(com.calverex.smart.personal_gesture_password.R.string.e)
                            , 5- try_more_lock_time);
                    showErrorMessage(showString);
                }else {
                    showErrorText(String.format(getResources().getString(com.calverex.smart.personal_gesture_password.R.string.e),5 - try_more_lock_time));
                }
            }
        }



        // Clears the drawing, marks it as succeeded, records success in GesturePasswordStore, then
        // closes at once with RESULT_OK.
        public void onSuccess() {
            gestureView.clearGesture();
            gestureView.setIsSuccess(true);
            GesturePasswordStore.markSuccess();
            finishWithResult();
        }

        // Called after a valid first setup entry to ask for the same pattern again.
        public void showConfirmPrompt() {
            gestureView.clearGesture();
            showTip(R.string.g2);
        }

        // Saves password, the first entry, which equals curPassword here, and sets the
        // "setting_gesture_password" flag. It then shows the success layout, and the page closes
        // one second later through message 1001 rather than immediately.
        public void onPasswordSet(String curPassword) {

            gestureView.clearGesture();
            PreferencesUtil.set("setting_gesture_password",true);

            GesturePasswordStore.savePassword(password);

            password = "";
            successLayout.setVisibility(View.VISIBLE);

            // The icon tint and text color depend on whether the theme's B6 color counts as dark.
            if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())) {

                lockIcon.setColorFilter(getResources().getColor(R.color.a));
                successText.setTextColor(getResources().getColor(R.color.a));
            }else {

                lockIcon.setColorFilter(getResources().getColor(R.color.j));
                successText.setTextColor(getResources().getColor(R.color.j));
            }

            handler.sendEmptyMessageDelayed(1001,1000);
            GesturePasswordStore.markSuccess();
        }

        // Shown after the current pattern is verified in mode "3", prompting for the new pattern.
        private void showReset() {
            gestureView.clearGesture();
            showTip(R.string.o0);
        }
    };

    /**
     * The tip helpers write to tipView, while the message helpers below write to messageView, the
     * visible text area in mode "4". The error variants pass a different theme color resource.
     */
    private void showTip(int resId) {
        showTipColored(resId, com.calverex.smart.theme.R.color.O);
    }

    private void showTipColored(int resId, int resColor) {
        tipView.setText(resId);
        tipView.setTextColor(ThingTheme.INSTANCE.getColor(this, resColor));
    }

    private void showTipTextColored(String text, int resColor) {
        tipView.setText(text);
        tipView.setTextColor(ThingTheme.INSTANCE.getColor(this, resColor));
    }

    private void showErrorTip(int resId) {
        showTipColored(resId, com.calverex.smart.theme.R.color.b0);
    }

    private void showErrorText(String text) {
        showTipTextColored(text, com.calverex.smart.theme.R.color.b0);
    }

    private void showMessage(int resId) {
        showMessageColored(resId, com.calverex.smart.theme.R.color.O);
    }

    private void showMessageColored(int resId, int resColor) {
        messageView.setText(resId);
        messageView.setTextColor(ThingTheme.INSTANCE.getColor(this, resColor));
    }

    private void showMessageTextColored(String text, int resColor) {
        messageView.setText(text);
        messageView.setTextColor(ThingTheme.INSTANCE.getColor(this, resColor));
    }

    private void showErrorMessage(String text) {
        showMessageTextColored(text, com.calverex.smart.theme.R.color.b0);
    }

    /**
     * Used in setup mode, where the forget button is hidden.
     */
    private void resetForgetButton() {
        forgetButton.setVisibility(View.GONE);
        showTip(R.string.h2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        L.i("GesturePassword","requestCode: "+requestCode+"  resultCode: "+resultCode);
        // When request 110 succeeds, the returned "phone" extra becomes the user's email and is
        // saved. The page is then reopened in mode "3" to verify and then set a pattern.
        if(requestCode==110 && resultCode==RESULT_OK){
            User user = ThingHomeSdk.getUserInstance().getUser();
            user.setEmail(intentData.getStringExtra("phone"));
            email = intentData.getStringExtra("phone");
            //保存用户信息
            ThingHomeSdk.getUserInstance().saveUser(user);
            Intent intent = new Intent(this, GesturePasswordActivity.class);
            intent.putExtra("mode_type", "3");
            ActivityNavigator.navigate(this, intent, 0, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in mode "4", so the page can be left only through the gesture flow.
        if ("4".equals(modeType)) {
            return;
        }

        // Result code 100 differs from RESULT_OK, which lets the caller tell leaving from success;
        // the session is cleared as the page is left.
        Intent dataIntent = new Intent();
        if (!TextUtils.isEmpty(email)) {
            dataIntent.putExtra("email",email);
        }
        setResult(100,dataIntent);
        GesturePasswordStore.clearSession();
        super.onBackPressed();
    }

    /**
     * Runs from onResume, so the prompt is rewritten each time the page returns to the foreground.
     */
    private void refreshStatusByMode() {
        switch (modeType) {
            case "1":
                showTip(R.string.f2);
                break;
            case "2":
                resetForgetButton();
                break;
            case "3":
                showTip(com.calverex.smart.personal_gesture_password.R.string.g);
                break;
            case "4":
                showMessage(R.string.f2);
                break;
            default:
                break;
        }
    }

    /**
     * Mode "4" gets no title because it never sets up the toolbar.
     */
    private void setTitleByMode() {
        switch (modeType) {
            case "1":
                setTitle(R.string.f2);
                break;
            case "2":
                setTitle(R.string.h2);
                break;
            case "3":
                setTitle(R.string.Z1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.smart.personal_gesture_password.R.layout.b);
        contentLayout = findViewById(R.id.f);
        // 无障碍服务将该区域作为按钮播报
        ViewCompat.setAccessibilityDelegate(contentLayout, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
        resetLayout = findViewById(com.calverex.smart.personal_gesture_password.R.id.g);
        messageView = findViewById(com.calverex.smart.personal_gesture_password.R.id.h);
        gestureContainer = findViewById(com.calverex.smart.personal_gesture_password.R.id.b);
        successLayout = findViewById(com.calverex.smart.personal_gesture_password.R.id.c);
        lockIcon = findViewById(com.calverex.smart.personal_gesture_password.R.id.e);
        successText = findViewById(com.calverex.smart.personal_gesture_password.R.id.j);
        avatarView = findViewById(com.calverex.smart.personal_gesture_password.R.id.f);
        tipView = findViewById(com.calverex.smart.personal_gesture_password.R.id.i);
        forgetButton = findViewById(com.calverex.smart.personal_gesture_password.R.id.d);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPickerTracker.track(GesturePasswordActivity.this, "event_signal_forget");
                showForgetPasswordDialog();
            }
        });
        isGestureSet = PreferencesUtil.getBoolean("setting_set_gesture_password",false);
        // A missing or empty extra means plain verification.
        modeType = getIntent().getStringExtra("mode_type");
        if (TextUtils.isEmpty(modeType)) {
            modeType = "1";
        }
        // Must follow the mode read and the view lookups, because it branches on modeType and
        // toggles those views.
        updateLayoutByMode();
        failCount = 0;
        needLoadPassword = true;
        gestureView = new GestureLockView(this);

        // Attaching is deferred with post so it runs after onCreate, once the container is in the
        // view hierarchy; gestures can start only after this, when needLoadPassword has already
        // been set.
        gestureContainer.post(new Runnable() {
            @Override
            public void run() {
                gestureView.attachTo(gestureContainer, gestureCallBack);
            }
        });
        //取出用户信息，刷新头像
        User user = ThingHomeSdk.getUserInstance().getUser();
        // Shows the user's head picture when one is set; otherwise it shows the default icon,
        // replaced by the dynamic drawable service's URI when the service returns one.
        if(user!=null && !TextUtils.isEmpty(user.getHeadPic())){
            avatarView.setImageURI(user.getHeadPic());
        }else {
            int drawableRes = com.calverex.smart.personal_gesture_password.R.drawable.personal_user_icon_default;
            Uri defaultUri = UriUtil.getUriForResourceId(drawableRes);
            if (drawableService != null) {
                Uri overrideUri = drawableService.getDrawableUri(drawableRes);
                defaultUri = overrideUri != null ? overrideUri : UriUtil.getUriForResourceId(drawableRes);
            }
            avatarView.setImageURI(defaultUri);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 1001 message so a saved pattern cannot finish the activity after it
        // has been destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatusByMode();
    }

    @Override
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        // Tablets and phones that are not foldable get no custom adapter; only foldables get
        // GesturePadStyleAdapter.
        if (DeviceCapabilities.isTablet(this)) return null;
        return DeviceCapabilities.isFoldable(this) ? new GesturePadStyleAdapter() : null;
    }
}
