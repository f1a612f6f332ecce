/*
 * Screen where the user enters a verification code sent to a phone or email, or a hosting safe
 * code while a password change is under way. onCreate reads the account from the intent's "obj"
 * map or, when that is absent, from the logged-in user, then builds the views and presenter and
 * starts a 60-second resend countdown on a background executor. A complete code goes to the
 * presenter, which reports back through onResult: success on the safe-code path routes to one of
 * two password pages, while a failure shows an error, shakes the input and clears it. The
 * countdown task, the clickable resend span it draws and the resend listener share the volatile
 * countdownSeconds field to decide when resending is allowed.
 */
package com.calverex.security.vas.setting.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.calverex.security.vas.R;
import com.calverex.security.vas.setting.password.widget.VasVerificationCodeView;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStack;
import unnamed.BaseActivity;
import unnamed.CountryPickerTracker;
import unnamed.ErrorMessageUtils;
import unnamed.FlowState;
import unnamed.GlobalLoadingDialog;
import unnamed.Router;
import unnamed.VerificationPresenter;

/**
 * Acts both as the presenter's view and as the click handler for the help link under R.id.w2.
 */
public class VerificationCodeInputActivity extends BaseActivity implements IVertificationInputView, View.OnClickListener {

    private String title;
    private static String TAG = "VerificationCodeInputActivity";
    /**
     * Stays -1 until initData sets it: 3 when no extras map arrives, otherwise the value stored
     * under "mode".
     */
    private int mode = -1;
    private Context context;
    private VasVerificationCodeView codeView;
    private TextView resendView;
    private TextView errorView;
    private TextView titleView;
    private VerificationPresenter presenter;
    private String username;
    boolean isPhoneType;
    private String countryCode;
    private String regionCode;
    private TextView countdownView;
    /**
     * Non-null only while a countdown runs; startCountdown checks for null before starting one,
     * and the task sets it back to null when the count reaches zero.
     */
    private ScheduledThreadPoolExecutor countdownExecutor;
    private final int poolSize = 2;

    /**
     * initData expects a serializable map under the key "obj" inside this bundle; without it the
     * screen falls back to the current user.
     */
    public static Intent createIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, VerificationCodeInputActivity.class);
        intent.putExtras(data);
        return intent;
    }

    private int changePswType = -1; // -1 unless a password is being changed; 2 selects the alarm platform code page

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.pop in onDestroy.
        ActivityStack.push(this);
        context = this;
        setContentView(R.layout.d);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        initData();
        initView();
        initPresenter();
        startCountdown();
    }


    private void initPresenter() {
        presenter = new VerificationPresenter(this, this);
    }

    private void initView() {
        codeView = findViewById(R.id.h3);
        codeView.setPwdMode(false);
        codeView.setInputCompleteListener(inputListener);
        titleView = findViewById(R.id.c3);
        titleView.setText(title);
        // Replaces the title set from initData on the line above, so the shown title never comes
        // from the extras.
        titleView.setText(getString(R.string.V2));
        //获取错误提示
        errorView = findViewById(R.id.j2);
        //重发验证码倒计时
        countdownView = findViewById(R.id.o2);
        resendView = findViewById(R.id.w2);
        // This view opens a help URL through onClick; the actual resend is triggered by the
        // clickable span drawn on countdownView.
        resendView.setOnClickListener(this);
    }

    String inputContent;
    VasVerificationCodeView.InputCompleteListener inputListener = new VasVerificationCodeView.InputCompleteListener() {
        @Override
        public void deleteContent() {
            L.i(TAG, "deleteContent");
            clearErrorText();
        }

        @Override
        public void inputComplete() {
            inputContent = codeView.getInputContent();
            clearErrorText();
            // Submits only when the entered length equals the view's expected digit count; for
            // example, with a count of 6, five digits only clear the error.
            if (inputContent.length() == codeView.getEtNumber()) {

                //请求服务器，验证验证码，正确进行下一步，不正确，提示错误
                L.e(TAG, "goto check veritification code mode:" + mode);
                // Any password-change type overrides the phone and email choice and checks a
                // hosting safe code instead; the early return skips the title update below.
                if (changePswType != -1) {
                    presenter.checkSafeCode(inputContent, "hosting_safe_code");
                    return;
                } else if (isPhoneType) {
                    presenter.verifyPhoneCode(countryCode, username, regionCode, inputContent, mode);
                } else {
                    presenter.verifyEmailCode(countryCode, username, regionCode, inputContent, mode);
                }
                // Stores the next page's title in extras after a phone or email verification
                // request.
                extras.put("title", context.getString(R.string.X2));
            }
        }
    };

    /**
     * Shakes the view horizontally between +5 and -5 pixels: each pass takes 50 ms and repeats 3
     * times in reverse, so four passes take about 200 ms; a null view is ignored.
     */
    public static void startShakeByPropertyAnim(View view) {
        if (view == null) {
            return;
        }
        Animation translateAnimation = new TranslateAnimation(5.0f, -5.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }


    /**
     * No action here; this screen reacts to presenter events only through onResult.
     */
    @Override
    public void onCodeSent() {

    }

    @Override
    public void onCodeCleared() {

    }

    @Override
    public void onResult(int mode, Result result) {
        // Result codes not listed fall through to the empty default.
        switch (mode) {
            case 18:
                Bundle bundle = new Bundle();
                // Success navigates only when a password change is in progress; otherwise nothing
                // happens here.
                if (changePswType != -1) {
                    bundle.putInt("changePswType", changePswType);
                    if (changePswType == 2) {
                        // Type 2 requires a String under "length"; other types require a Long
                        // under "location_id" for the unboxing below.
                        bundle.putString("length", (String) extras.get("length"));
                        bundle.putBoolean("isSetPsw", true);
                        Router.start(Router.buildIntent(context, "AlarmPlatformSecurityCodeRouter", bundle));
                    } else {
                        bundle.putLong("location_id", (long) extras.get("location_id"));
                        bundle.putBoolean("isSetPsw", true);
                        Router.start(Router.buildIntent(context, "securityChangeCode", bundle));
                    }
                }
                //安全校验成功
                break;
            case 13:
                //验证码发送失败
                errorView.setText(result.getError());
                // Zeroing the counter makes the next tick take the finishing branch, so the resend
                // link becomes clickable within about a second.
                countdownSeconds = 0;
                ErrorMessageUtils.showErrorMessage(this, result.errorCode, result.error);
                break;
            case 12:
                //验证码发送成功
                startCountdown();
                break;
            case 17:
                //验证码验证失败，提示错误
                L.i(TAG, "MSG_VERTIFY_CODE_ERROR");
                // An empty server message falls back to R.string.x2 and skips the error dialog;
                // otherwise the message is shown inline and also passed to ErrorMessageUtils.
                if (TextUtils.isEmpty(result.getError())) {
                    showError(getString(R.string.x2));
                } else {
                    showError(result.getError());
                    ErrorMessageUtils.showErrorMessage(this, result.errorCode, result.error);
                }
                break;
            default:
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void startCountdown() {
        // Prevents a second executor; because the task clears the field when the count runs out,
        // the next call restarts from 60.
        if (countdownExecutor == null) {
            countdownSeconds = 60;
            countdownExecutor = new ScheduledThreadPoolExecutor(poolSize);
            // The first tick runs at once, so the label shows 59s immediately.
            countdownExecutor.scheduleAtFixedRate(countdownTask, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Written by the executor thread and by the UI thread, hence volatile; 60 means idle, 1 to 59
     * means counting, and the resend listener blocks only that range.
     */
    private volatile int countdownSeconds = 60;
    private String accountLabel;
    private String accountText;

    /**
     * Each tick decrements the counter and redraws the label with the remaining seconds on a
     * non-underlined span. At zero it stops and clears the executor, then on the UI thread draws
     * the plain resend text and resets the counter to 60.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                countdownSeconds--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownView != null) {
                            // The prefix is accountLabel, one space, accountText and two spaces;
                            // only the resend text with its seconds becomes clickable.
                            String prefix = accountLabel + " " + accountText + "  ";
                            String verify = context.getString(R.string.y2);
                            setClickableText(countdownView, prefix, verify + ("(" + countdownSeconds + "s)"), false);
                        }
                    }
                });
            } else {
                // shutdownNow, called from inside the running task, stops further ticks; clearing
                // the field lets startCountdown build a fresh executor.
                countdownExecutor.shutdownNow();
                countdownExecutor = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownView != null) {
                            String prefix = accountLabel + " " + accountText + "  ";
                            String verify = context.getString(R.string.y2);
                            setClickableText(countdownView, prefix, verify, true);
                        }
                        // Resets on the UI thread after the final redraw, returning the counter to
                        // the idle value that the resend listener accepts.
                        countdownSeconds = 60;
                    }
                });
            }
        }
    };

    public void clearErrorText() {
        errorView.setText("");
    }

    /**
     * Flow parameters, either taken from the intent or built in initData; onResult reads them
     * again for navigation values.
     */
    Map extras = new HashMap();

    public void initData() {
        // Set on every entry; only the change-user flag below clears it again.
        FlowState.active = true;
        Intent intent = getIntent();
        extras = (Map) intent.getSerializableExtra("obj");
        // A missing map means the screen was opened without parameters, so the account is derived
        // from the current user with mode 3.
        if (extras == null) {
            extras = new HashMap();
            mode = 3;
            User user = ThingHomeSdk.getUserInstance().getUser();
            if (user != null) {
                countryCode = user.getPhoneCode();
            }
            // An account with a non-empty email verifies by email; otherwise the phone path takes
            // the part of the mobile string after the first dash, so "86-1234" gives "1234".
            if (user != null && !TextUtils.isEmpty(user.getEmail()) && user.getEmail().length() > 0) {
                try {
                    username = user.getEmail();
                } catch (Exception e) {
                    username = user.getEmail();
                    CountryPickerTracker.trackMessage(context, "username:" + username);
                    CountryPickerTracker.trackException(context, e);
                    e.printStackTrace();
                }
                isPhoneType = false;
            } else {
                if (user != null) {
                    username = user.getMobile().split("-")[1];
                }
                isPhoneType = true;
            }
            title = context.getResources().getString(R.string.V2);
            // Writes the derived values back under the same keys the other branch reads, so later
            // lookups work on both paths.
            extras.put("mode", mode);
            extras.put("countryCode", countryCode);
            extras.put("isPhoneType", isPhoneType);
            extras.put("username", username);
            if (user != null) {
                regionCode = user.getDomain().getRegionCode();
                extras.put("select_region_code", regionCode);
            }
        } else {
            countryCode = (String) extras.get("countryCode");
            // These casts require "isPhoneType" and "mode" to be present as Boolean and Integer;
            // the String keys may be absent and then become null.
            isPhoneType = (boolean) extras.get("isPhoneType");
            username = (String) extras.get("username");
            title = (String) extras.get("title");
            mode = (int) extras.get("mode");
            // Either personal-entry flag sets entrySource to 0; the change-user flag also turns
            // FlowState.active off.
            if (extras.get("isFromPersonal") != null && (boolean) extras.get("isFromPersonal")) {
                FlowState.entrySource = 0;
            }
            if (extras.get("isFromPersonalChangeUser") != null && (boolean) extras.get("isFromPersonalChangeUser")) {
                FlowState.entrySource = 0;
                FlowState.active = false;
            }
            regionCode = (String) extras.get("select_region_code");
            if (extras.get("changePswType") != null) {
                changePswType = (int) extras.get("changePswType");
            }
        }
        // Phone accounts show countryCode-username, while email accounts show the address alone.
        if (isPhoneType) {
            accountLabel = getString(R.string.g);
            accountText = countryCode + "-" + username;
        } else {
            accountLabel = getString(R.string.f);
            accountText = username;
        }
        L.i(TAG, extras.toString());
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public int getChangePswType() {
        return changePswType;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Shows the message, shakes the input and clears it after a single one-second timer; onTick
     * does nothing because the interval equals the total.
     */
    public void showError(String error) {
        errorView.setText(error);
        startShakeByPropertyAnim(codeView);
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                codeView.clearInputContent();
            }
        }.start();
    }

    /**
     * Click delegates to the given listener. updateDrawState does not call super, so
     * ClickableSpan's default link color and underline are never applied, and underline only
     * switches the color to R.color.I.
     */
    class LinkSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        private boolean underline;

        public LinkSpan(View.OnClickListener listener, boolean underline) {
            this.listener = listener;
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (underline) {
                ds.setColor(getResources().getColor(R.color.I));
            }
        }
    }

    /**
     * The span covers only subTest: a text of length 12 and a subTest of length 8 give a span from
     * 12 to 20. It always uses resendListener, and the transparent highlight hides the press
     * background.
     */
    public void setClickableText(TextView tv, String text, String subTest, boolean underline) {
        tv.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        SpannableString ss = new SpannableString(text + subTest);
        int start = text.length();
        int end = (text + subTest).length();
        LinkSpan span = new LinkSpan(resendListener, underline);
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");
        if (countdownExecutor != null) {
            // shutdown cancels further periodic ticks, although a UI update that is already posted
            // may still run.
            countdownExecutor.shutdown();
        }
        GlobalLoadingDialog.dismissAll();
        ActivityStack.pop(this);
        presenter.onDestroy();
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Refused while the counter is between 1 and 59. At 60 (idle) or 0 (after a send failure) it
     * clears the error and asks the presenter to resend by phone or email or, during a password
     * change, to send the hosting safe code; the countdown restarts only when the presenter
     * reports success.
     */
    private View.OnClickListener resendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (countdownSeconds < 60 && countdownSeconds > 0) {
                L.i(TAG, "click return");
                return;
            }
            clearErrorText();
            if (getChangePswType() == -1) {
                if (isPhoneType) {
                    presenter.resendPhoneCode(countryCode, username, mode);
                } else {
                    presenter.resendEmailCode(countryCode, username, mode);
                }
            } else {
                presenter.sendSafeCode(username, countryCode, "", "", "hosting_safe_code");
            }
        }
    };

    @Override
    public void onClick(View v) {
        // R.id.w2 is the only view registered here; it opens a help link keyed by account type.
        if (v.getId() == R.id.w2) {
            String key = isPhoneType ? "not_receive_message_url" : "not_receive_email_url";
            presenter.openUrl(key);
        }
    }
}
