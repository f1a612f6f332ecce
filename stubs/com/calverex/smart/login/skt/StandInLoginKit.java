// Stand-in for the IoT platform's login kit (the service behind ISktLoginApiService, which the maker
// ships and which can't be had): account login, registration, password reset and verification codes
// of the app's login screens, answered by the SDK stand-in's users (IThingUser) and the stand-in
// cloud. A verification code is made here, six random digits per account and purpose, and kept
// until it is used (a test reads it with lastCode, as a user reads the mail or SMS).
package com.calverex.smart.login.skt;

import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.login.skt.api.IThingAgreementApi;
import com.calverex.smart.login.skt.api.IThingAnonymousApi;
import com.calverex.smart.login.skt.api.IThingAuthCodeApi;
import com.calverex.smart.login.skt.api.IThingBindApi;
import com.calverex.smart.login.skt.api.IThingCmccLoginApi;
import com.calverex.smart.login.skt.api.IThingLoginApi;
import com.calverex.smart.login.skt.api.IThingPasswordApi;
import com.calverex.smart.login.skt.api.IThingQRCodeLoginApi;
import com.calverex.smart.login.skt.api.IThingRegisterApi;
import com.calverex.smart.login.skt.api.IThingUrlApi;
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback;
import com.calverex.smart.login.skt.api.service.ISktLoginApiService;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.standin.StandInCloud;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import unnamed.LoginError;
import unnamed.PendingInfoBean;

public class StandInLoginKit extends ISktLoginApiService {

    public static final int CODE_REGISTER = 1;
    public static final int CODE_LOGIN = 2;
    public static final int CODE_RESET_PASSWORD = 3;
    public static final int CODE_BIND = 4;

    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** QR login tokens handed out, each with the user who confirmed it (null while it waits). */
    private static final Map<String, User> QR_TOKENS = new HashMap<>();

    private static String key(String account, int type) {
        return type + "|" + (account == null ? "" : account.trim().toLowerCase());
    }

    /** The code last sent to this account for this purpose, or null. */
    public static synchronized String lastCode(String account, int type) {
        return CODES.get(key(account, type));
    }

    private static synchronized String newCode(String account, int type) {
        // Nothing is mailed or texted here, unlike the real service, which delivers the code to
        // the account; the number is zero-padded to six digits (4217 gives "004217"), and each new
        // send replaces the kept code, so only the latest one matches.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(key(account, type), code);
        return code;
    }

    private static synchronized boolean codeMatches(String account, int type, String code) {
        String kept = CODES.get(key(account, type));
        return kept != null && kept.equals(code);
    }

    private static synchronized void useCode(String account, int type) {
        CODES.remove(key(account, type));
    }

    private static IThingUser user() {
        return ThingHomeSdk.getUserInstance();
    }

    private static void post(Runnable r) {
        StandInCloud.get().post(r);
    }

    private static <T> void fail(ILoginSdkCallback<T> callback, String code, String msg) {
        post(() -> callback.onError(new LoginError(code, msg)));
    }

    private static <T> void ok(ILoginSdkCallback<T> callback, T value) {
        post(() -> callback.onSuccess(value));
    }

    private static IResultCallback result(ILoginSdkCallback<Object> callback) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(new LoginError(code, error));
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        };
    }

    private final IThingLoginApi loginApi = new IThingLoginApi() {
        @Override
        public void loginWithPassword(String countryCode, String account, String password, ILoginSdkCallback<User> callback) {
            user().loginWithPassword(countryCode, account, password, new IThingResultCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String code, String error) {
                    callback.onError(new LoginError(code, error));
                }
            });
        }

        @Override
        public void logout(ILoginSdkCallback<Object> callback) {
            user().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess(null);
                }

                @Override
                public void onError(String code, String error) {
                    callback.onError(new LoginError(code, error));
                }
            });
        }

        @Override
        public void logoff(ILoginSdkCallback<Object> callback) {
            user().cancelAccount(result(callback));
        }
    };

    private final IThingAuthCodeApi authCodeApi = new IThingAuthCodeApi() {
        @Override
        public void sendVerifyCode(String countryCode, String account, int type, ILoginSdkCallback<Object> callback) {
            if (account == null || account.trim().isEmpty()) {
                fail(callback, "ACCOUNT_EMPTY", "account is empty");
                return;
            }
            boolean exists = StandInCloud.get().accountExists(countryCode, account);
            if (type == CODE_REGISTER && exists) {
                fail(callback, StandInCloud.IS_EXISTS, "the account already exists");
                return;
            }
            if ((type == CODE_LOGIN || type == CODE_RESET_PASSWORD) && !exists) {
                fail(callback, StandInCloud.USER_NOT_EXISTS, "the account does not exist");
                return;
            }
            newCode(account, type);
            ok(callback, null);
        }

        @Override
        public void checkVerifyCode(String countryCode, String account, String code, int type, ILoginSdkCallback<Object> callback) {
            if (codeMatches(account, type, code)) {
                ok(callback, null);
            } else {
                fail(callback, "VERIFY_CODE_WRONG", "wrong verification code");
            }
        }
    };

    private final IThingRegisterApi registerApi = new IThingRegisterApi() {
        @Override
        public void registerWithCode(String countryCode, String account, String code, String password, ILoginSdkCallback<User> callback) {
            if (!codeMatches(account, CODE_REGISTER, code)) {
                fail(callback, "VERIFY_CODE_WRONG", "wrong verification code");
                return;
            }
            user().registerAccountWithPassword(countryCode, account, password, new IThingResultCallback<User>() {
                @Override
                public void onSuccess(User registered) {
                    useCode(account, CODE_REGISTER);
                    loginApi.loginWithPassword(countryCode, account, password, callback);
                }

                @Override
                public void onError(String errorCode, String error) {
                    callback.onError(new LoginError(errorCode, error));
                }
            });
        }
    };

    private final IThingPasswordApi passwordApi = new IThingPasswordApi() {
        @Override
        public void resetPassword(String countryCode, String account, String code, String newPassword, ILoginSdkCallback<Object> callback) {
            // A reset code, or the code that just bound this account to the user
            if (!codeMatches(account, CODE_RESET_PASSWORD, code) && !codeMatches(account, CODE_BIND, code)) {
                fail(callback, "VERIFY_CODE_WRONG", "wrong verification code");
                return;
            }
            user().resetPassword(countryCode, account, newPassword, new IResultCallback() {
                @Override
                public void onError(String errorCode, String error) {
                    callback.onError(new LoginError(errorCode, error));
                }

                @Override
                public void onSuccess() {
                    useCode(account, CODE_RESET_PASSWORD);
                    useCode(account, CODE_BIND);
                    callback.onSuccess(null);
                }
            });
        }

        @Override
        public void verifyPassword(String password, ILoginSdkCallback<Object> callback) {
            User current = user().getUser();
            if (current == null) {
                fail(callback, StandInCloud.USER_SESSION_INVALID, "not logged in");
                return;
            }
            user().loginWithPassword(current.countryCode, current.username, password, new IThingResultCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    callback.onSuccess(null);
                }

                @Override
                public void onError(String errorCode, String error) {
                    callback.onError(new LoginError(errorCode, error));
                }
            });
        }
    };

    private final IThingBindApi bindApi = new IThingBindApi() {
        @Override
        public void queryPendingInfo(ILoginSdkCallback<PendingInfoBean> callback) {
            if (user().getUser() == null) {
                fail(callback, StandInCloud.USER_SESSION_INVALID, "not logged in");
                return;
            }
            // Invitations are answered in the home stand-in as they come; none waits here.
            ok(callback, new PendingInfoBean(new PendingInfoBean.PendingCount(0), new PendingInfoBean.PendingCount(0)));
        }

        @Override
        public void bindAccount(String countryCode, String account, String code, ILoginSdkCallback<Object> callback) {
            User current = user().getUser();
            if (current == null) {
                fail(callback, StandInCloud.USER_SESSION_INVALID, "not logged in");
                return;
            }
            if (!codeMatches(account, CODE_BIND, code)) {
                fail(callback, "VERIFY_CODE_WRONG", "wrong verification code");
                return;
            }
            if (account.contains("@")) current.email = account.trim(); else current.mobile = account.trim();
            ok(callback, null);
        }
    };

    private final IThingAgreementApi agreementApi = new IThingAgreementApi() {
        @Override
        public boolean isAgreementRequired() {
            return true;
        }

        @Override
        public boolean isAgreementChecked() {
            return false;
        }

        @Override
        public boolean isPrivacyRequired() {
            return false;
        }
    };

    private final IThingAnonymousApi anonymousApi = new IThingAnonymousApi() {
        @Override
        public void requestLogin(ILoginSdkCallback<Object> callback) {
            StandInCloud.get().guestLogin();
            ok(callback, null);
        }

        /** Answers the guest's user type. */
        @Override
        public void requestLoginResult(ILoginSdkCallback<Integer> callback) {
            ok(callback, StandInCloud.get().guestLogin().getUserType());
        }

        @Override
        public boolean isAnonymousLogin() {
            User current = StandInCloud.get().currentUser();
            return current != null && current.getUserType() == 8;
        }
    };

    private final IThingCmccLoginApi cmccLoginApi = new IThingCmccLoginApi() {
        @Override
        public void m(ILoginSdkCallback<Boolean> callback) {
            // No SIM carrier answers here: one-click login has no token to log in with.
            if (callback != null) fail(callback, "NOT_SUPPORT", "no carrier token");
        }

        @Override
        public void onDestroy() {
        }
    };

    private final IThingQRCodeLoginApi qrCodeLoginApi = new IThingQRCodeLoginApi() {
        @Override
        public void confirmLogin(String token, ILoginSdkCallback<Object> callback) {
            if (user().getUser() == null) {
                fail(callback, StandInCloud.USER_SESSION_INVALID, "not logged in");
            } else if (token == null || token.isEmpty()) {
                fail(callback, "QR_TOKEN_INVALID", "the QR code is not valid");
            } else if (!QR_TOKENS.containsKey(token)) {
                fail(callback, "QR_TOKEN_INVALID", "the QR code is not valid");
            } else {
                QR_TOKENS.put(token, user().getUser());
                ok(callback, null);
            }
        }

        @Override
        public void getLoginToken(ILoginSdkCallback<String> callback) {
            String token = Long.toString(Math.abs(RANDOM.nextLong()), 36);
            QR_TOKENS.put(token, null);
            ok(callback, token);
        }

        @Override
        public void queryLoginResult(String token, ILoginSdkCallback<User> callback) {
            if (token == null || !QR_TOKENS.containsKey(token)) {
                fail(callback, "QR_TOKEN_INVALID", "the QR code is not valid");
                return;
            }
            User confirmed = QR_TOKENS.get(token);
            if (confirmed != null) {
                QR_TOKENS.remove(token);
                user().loginSuccess(confirmed);
            }
            ok(callback, confirmed);
        }
    };

    private final IThingUrlApi urlApi = callback -> {
        if (callback != null) ok(callback, new com.calverex.smart.android.user.bean.CommonConfigBean());
    };

    @Override
    public IThingAgreementApi getAgreementApi() {
        return agreementApi;
    }

    @Override
    public IThingAnonymousApi getAnonymousApi() {
        return anonymousApi;
    }

    @Override
    public IThingAuthCodeApi getAuthCodeApi() {
        return authCodeApi;
    }

    @Override
    public IThingBindApi getBindApi() {
        return bindApi;
    }

    @Override
    public IThingCmccLoginApi getCmccLoginApi() {
        return cmccLoginApi;
    }

    @Override
    public IThingLoginApi getLoginApi() {
        return loginApi;
    }

    @Override
    public IThingPasswordApi getPasswordApi() {
        return passwordApi;
    }

    @Override
    public IThingQRCodeLoginApi getQRCodeLoginApi() {
        return qrCodeLoginApi;
    }

    @Override
    public IThingRegisterApi getRegisterApi() {
        return registerApi;
    }

    @Override
    public IThingUrlApi getUrlApi() {
        return urlApi;
    }
}
