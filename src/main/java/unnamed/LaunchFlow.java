/*
 * Chooses where the app goes after a login by waiting for three background lookups and then
 * opening either the privacy pre-authorization screen or the home route. onLogin is the entry
 * point: it sets two preference flags and calls loadMallAndPrivacy, which zips the DIY-home,
 * mall-entrance and privacy lookups with a 1100 ms timeout. Only the privacy answer affects the
 * choice; the other two lookups just have to report back. The shared disposable field holds that
 * subscription, and each navigation path disposes it before navigating.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.api.loginapi.LoginService;
import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.appshell.model.TabModule;
import com.calverex.smart.home.adv.api.interf.IResponse;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.login.R;
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService;
import com.calverex.smart.privacy.auth.api.IAuthorizationStatusCallback;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;
import com.calverex.smart.social.auth.manager.api.google.GoogleFlipService;
import com.calverex.smart.thingmall.api.IRequestMallEntranceCallback;
import com.calverex.smart.thingmall.api.ThingMallService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.concurrent.TimeUnit;

public class LaunchFlow {
    /**
     * Subscription to the zipped launch lookups, set in loadMallAndPrivacy. No source ever calls
     * onComplete, so the stream stays open after its one result. Disposing it in goToHome or
     * openPrivacyAuthorization stops the timeout from later sending a second outcome through
     * onLoadError.
     */
    Disposable disposable;

    public LaunchFlow() {
    }

  /**
   * Emits a single 1 whether the cloud update succeeds, fails, or no service is registered, so zip
   * never waits on this lookup past the timeout. The value itself is discarded by the combiner,
   * and it may be emitted from the callback's thread.
   */
  private Observable<Integer> loadDiyHomeStatus() {
      return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
          AbsWholeHouseService service = (AbsWholeHouseService) ServiceLocator.getService(AbsWholeHouseService.class.getName());
          if (service != null) {

              service.getCloudRepo().updateDiyHomeProModeStatus(new IResponse<Boolean>() {
                  @Override
                  public void onSuccess(Boolean data) {
                      emitter.onNext(1);
                  }

                  @Override
                  public void onError(@Nullable String e, @Nullable String errorMsg) {
                      new StringBuilder().append("updateDiyHomeProModeStatus onError ").append(e);
                      emitter.onNext(1);
                  }
              });

          } else {
              emitter.onNext(1);
          }
      }).subscribeOn(BackgroundSchedulerProvider.io());
  }

    /**
     * Same pattern as loadDiyHomeStatus: the mall callback's boolean is ignored, and every branch
     * emits 1 so that zip can proceed.
     */
    private Observable<Integer> loadMallEntrance() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            ThingMallService service = (ThingMallService) ServiceLocator.getService(ThingMallService.class.getName());
            if (service != null) {
                service.requestMallEntrance(new IRequestMallEntranceCallback() {
                    @Override
                    public void onSuccess(boolean b) {
                        emitter.onNext(1);
                    }

                    @Override
                    public void onError(String s, String s1) {

                        emitter.onNext(1);
                    }
                });
            } else {
                emitter.onNext(1);
            }
        }).subscribeOn(BackgroundSchedulerProvider.io());
    }

    /**
     * isSuccess is true only when the user is logged out, the service exists, it is not
     * pre-authorized, the feature switch is on and the check reaches onSuccess. Every other
     * branch, including a check error, emits AuthResult(false), which routes to home.
     */
    private Observable<AuthResult> loadPrivacyStatus() {
        return Observable.create((ObservableOnSubscribe<AuthResult>) emitter -> {
            AbsPrivacyAuthorizationService service = (AbsPrivacyAuthorizationService) ServiceLocator.getService(AbsPrivacyAuthorizationService.class.getName());
            if (!isLoggedIn() && service != null && !service.isPreAuthorized()) {
                boolean isPrivacySettingsLaunchShow = FeatureSwitch.isEnabled("is_privacy_settings_launch_show", ThingSdk.getApplication().getResources().getBoolean(R.bool.a));
                if (isPrivacySettingsLaunchShow) {
                    service.checkAuthorizationStatus(new IAuthorizationStatusCallback() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            new StringBuilder().append("loadPrivacyAuthorizationStatus authorized error: ").append(errorMsg);
                            emitter.onNext(new AuthResult(false));
                        }

                        @Override
                        public void onSuccess(boolean authorized, PrivacyAuthorizationBean authorizationBean) {
                            new StringBuilder().append("loadPrivacyAuthorizationStatus authorized success: ").append(authorized);
                            emitter.onNext(new AuthResult(true, authorized, authorizationBean));
                        }
                    });
                } else {
                    emitter.onNext(new AuthResult(false));
                }

            } else {
                emitter.onNext(new AuthResult(false));
            }
        }).subscribeOn(BackgroundSchedulerProvider.io());
    }

    /**
     * Disposes the launch subscription first so the pending timeout cannot also navigate home. It
     * then routes to "pre_authorization" with the bean under "auth_data", and afterwards calls
     * PrivacyNavigator.toPrivacyPage with the same context, in that order.
     */
    private void openPrivacyAuthorization(Context activity, PrivacyAuthorizationBean authorizationBean) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        Bundle data = new Bundle();
        data.putSerializable("auth_data", authorizationBean);

        Router.navigate(Router.make(activity, "pre_authorization")
                .withBundle(data));
        PrivacyNavigator.toPrivacyPage(activity);
    }

    /**
     * Returns false when no LoginUserService is registered, so a missing service counts as logged
     * out and lets the privacy check run.
     */
    private boolean isLoggedIn() {
        LoginUserService loginUserService = (LoginUserService) ServiceLocator.getInstance().getService(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isLoggedIn();
        }

        return false;
    }

    /**
     * isSuccess marks that the privacy check actually answered. authorized and authorizationBean
     * are read only in that case; the one-argument constructor leaves them false and null.
     */
    private static class AuthResult {
        public boolean isSuccess;
        public boolean authorized;
        public PrivacyAuthorizationBean authorizationBean;

        public AuthResult(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public AuthResult(boolean isSuccess, boolean authorized, PrivacyAuthorizationBean authorizationBean) {
            this.isSuccess = isSuccess;
            this.authorized = authorized;
            this.authorizationBean = authorizationBean;
        }

        @Override
        public String toString() {
            return "Author{" +
                    "isSuccess=" + isSuccess +
                    ", authorized=" + authorized +
                    ", authorizationBean=" + authorizationBean +
                    '}';
        }
    }

    /**
     * 登录成功后网络请求的最终结果
     * 1、任一请求出错或超时(1100ms)，直接进入首页。
     * 2、未同意隐私协议，进入隐私协议页面。
     * 3、其他情况进入首页。
     */
    private void loadMallAndPrivacy(Context context, Bundle args) {
        // zip pairs the first item from each source and returns only the privacy result. The
        // timeout applies to the wait for that combined item: if 1100 ms pass with none, a
        // TimeoutException goes to onLoadError and the user goes home.
        disposable = Observable.zip(loadDiyHomeStatus(), loadMallEntrance(), loadPrivacyStatus(), new Function3<Integer, Integer, AuthResult, AuthResult>() {

                    @Override
                    public AuthResult apply(Integer integer, Integer integer2, AuthResult authResult) throws Exception {
                        return authResult;
                    }
        }).subscribeOn(BackgroundSchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .timeout(1100L, TimeUnit.MILLISECONDS)
                .subscribe(author -> onAuthorizationLoaded(context, args, author),
                        throwable -> onLoadError(context, args, throwable));
    }

    /**
     * Example: a logged-in user gets AuthResult(false), so this goes home with the launch args. A
     * logged-out user whose check returns authorized=false reaches handleAuthorization and then
     * the privacy page.
     */
    private void onAuthorizationLoaded(Context context, Bundle args, AuthResult author) throws Exception {
        new StringBuilder().append("loadMallAndPrivacy author=").append(author);
        if (author.isSuccess) {
            handleAuthorization(context, author.authorized, author.authorizationBean);
        } else {
            goToHome(context, args);
        }
    }

    /**
     * Any failure in the chain, the timeout included, lands here and goes home with the original
     * args kept.
     */
    private void onLoadError(Context context, Bundle args, Throwable throwable) throws Exception {
        new StringBuilder().append("loadMallAndPrivacy throwable=").append(throwable);
        goToHome(context, args);
    }

    /**
     * Only a completed check reaches here. The authorized branch calls goToHome with null, so the
     * launch args are not forwarded on this path, unlike the other home routes.
     */
    private void handleAuthorization(Context context, boolean authorized, PrivacyAuthorizationBean authorizationBean) {
        if (!authorized) {
            openPrivacyAuthorization(context, authorizationBean);
        } else {
            goToHome(context, null);
        }
    }

    /**
     * Builds the home route's bundle by copying args when present, always adding killOther, and
     * adding "tab" only when tab_config.json loads with a non-empty defaultSelect. If nothing
     * loads, the bundle has no tab key.
     */
    private void goToHome(Context context, Bundle args) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        String tab = null;
        TabModule tabModule = TabConfigLoader.load(context, "tab_config.json");
        if (tabModule != null) {
            tab = tabModule.defaultSelect;
        }

        Bundle data = new Bundle();
        if (args != null) {
            data.putAll(args);
        }
        data.putString("killOther", "true");
        if (!TextUtils.isEmpty(tab)) {
            data.putString("tab", tab);
        }

        Router.navigate(Router.route(context, "home", data));
    }

    /**
     * Stops at once when the Google flip service can handle an Activity context. Otherwise it sets
     * both flags before starting the load, which returns right after subscribing, so the
     * LoginService call below runs before any navigation happens.
     */
    public void onLogin(Context context, Bundle args) {

        // GoogleFlipService 已处理时不再继续
        GoogleFlipService googleFlipService = (GoogleFlipService) (ServiceLocator.getInstance().getService(GoogleFlipService.class.getName()));
        boolean canFlipViewGoogleOneLogin = googleFlipService != null && (context instanceof Activity) && googleFlipService.canFlip((Activity) context);
        if (canFlipViewGoogleOneLogin) return;

        PreferencesUtil.set("gesture_password_from_login", true);
        PreferencesUtil.set("user_agree_terms", true);
        loadMallAndPrivacy(context, args);

        LoginService loginService = (LoginService) ServiceLocator.getInstance().getService(LoginService.class.getName());
        if (loginService != null) {
            loginService.K1(context);
        }
    }

}
