/*
 * Keeps the app's privacy authorization flags in step with the personal center plugin and passes
 * every change on to registered observers. A status check fetches all authorization types through
 * the plugin, tells the caller whether authorization is still needed, sets the pre-authorized
 * preference and then runs the response through notifyStatusChange. An update, including
 * closeDataAuth, sends a map to the plugin and, only after the plugin reports success, replays
 * that same map through the same notify path before the caller's callback runs. The notify path
 * writes the data and marketing push flags into AuthStatusHelper, which the isXxx getters read
 * back, and then gives each listener a fresh snapshot of both flags.
 */
package com.calverex.smart.privacy.auth.model;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingPersonalCenterPlugin;
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService;
import com.calverex.smart.privacy.auth.api.IAuthorizationStatusCallback;
import com.calverex.smart.privacy.auth.api.IStatusChangeCallback;
import com.calverex.smart.privacy.auth.api.OnAuthStatusChangeListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.privacy.AuthorizationType;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AuthStatusHelper;

@ThingService
public class PrivacyAuthorizationService extends AbsPrivacyAuthorizationService {

    private static final String TAG = "PrivacyAuthorizationService";

    /**
     * Set to true after each successful status check and never reset in this class;
     * isPreAuthorized reads it with false as the default, so it stays false until at least one
     * check has succeeded.
     */
    private static final String PRE_AUTHORIZED_KEY = "pre_authorized";

    /**
     * Copy-on-write, so the notify loop can iterate while observers register or unregister, even
     * from inside onAuthStatusChanged, without a ConcurrentModificationException; each add or
     * remove copies the backing array.
     */
    private final List<OnAuthStatusChangeListener> listeners = new CopyOnWriteArrayList<>();

    private PrivacyAuthorizationBean authorizationBean;

    /**
     * A null response is dropped before any flag or listener is touched.
     */
    private void notifyStatusChange(PrivacyAuthorizationBean response) {
        if (response == null) {
            return;
        }

        L.i(TAG, "notifyAuthStatusChange.");
        applyStatusMap(response.getStatusMap());
    }

    /**
     * Only DATA_AUTHORIZATION and MARKETING_PUSH entries change the stored flags; other keys are
     * ignored, and a type missing from the map keeps its previous value. For example, a map
     * holding only {MARKETING_PUSH=false} leaves the data flag as it was, yet listeners still
     * receive both flags.
     */
    private void applyStatusMap(Map<AuthorizationType, Boolean> statusMap) {
        if (statusMap == null) return;

        for (Map.Entry<AuthorizationType, Boolean> entry : statusMap.entrySet()) {
            if (entry == null) continue;

            if (AuthorizationType.DATA_AUTHORIZATION == entry.getKey()) {
                AuthStatusHelper.setDataAuth(entry.getValue());
            } else if (AuthorizationType.MARKETING_PUSH == entry.getKey()) {
                AuthStatusHelper.setMarketingPushAuth(entry.getValue());
            }
        }

        // notify listeners
        for (OnAuthStatusChangeListener listener : listeners) {
            // Each listener gets its own new bean and map, read back from AuthStatusHelper rather
            // than taken from the incoming map, so it sees the full merged state, and a change one
            // listener makes to its map does not reach the others.
            PrivacyAuthorizationBean bean = new PrivacyAuthorizationBean();
            Map<AuthorizationType, Boolean> map = new HashMap<>();

            map.put(AuthorizationType.DATA_AUTHORIZATION, AuthStatusHelper.getDataAuth());
            map.put(AuthorizationType.MARKETING_PUSH, AuthStatusHelper.getMarketingPushAuth());

            bean.setStatusMap(map);

            listener.onAuthStatusChanged(bean);
        }
    }

    @Override
    public void checkAuthorizationStatus(IAuthorizationStatusCallback statusCallback) {
        L.i(TAG, "checkAuthorizationStatus.");
        // When the plugin service is unavailable the method returns without calling either
        // callback method, so a caller cannot count on hearing back.
        IThingPersonalCenterPlugin plugin = PluginManager.service(IThingPersonalCenterPlugin.class);
        if (null == plugin) return;

        plugin.getMessageInstance().getPrivacyAuthorizationStatus(AuthorizationType.ALL, new IThingDataCallback<PrivacyAuthorizationBean>() {
            @Override
            public void onSuccess(PrivacyAuthorizationBean response) {
                L.i(TAG, "checkAuthorizationStatus: need to auth --> " + AuthStatusHelper.needAuth(response));
                if (statusCallback != null) {
                    // The boolean is true when no further authorization is needed, and the
                    // response is passed on unchanged; this runs before notifyStatusChange, so
                    // isDataAuthorized called inside this callback still returns the previous
                    // value.
                    statusCallback.onSuccess(!AuthStatusHelper.needAuth(response), response);
                }
                PreferencesUtil.set(PRE_AUTHORIZED_KEY, true);

                notifyStatusChange(response);
            }

            @Override
            public void onError(String code, String error) {
                // On error the preference, the flags and the listeners are all left untouched.
                if (statusCallback != null) {
                    statusCallback.onError(code, error);
                }
            }
        });
    }

    @Override
    public void closeDataAuth(IStatusChangeCallback callback) {
        L.i(TAG, "closeDataAuth.");
        Map<AuthorizationType, Boolean> authorizationTypeBooleanMap = new HashMap<>();
        // Marketing push is switched off together with data authorization, matching the picker
        // adapter, which disables the push card while data authorization is unchecked.
        authorizationTypeBooleanMap.put(AuthorizationType.DATA_AUTHORIZATION, false);
        authorizationTypeBooleanMap.put(AuthorizationType.MARKETING_PUSH, false);

        updateAuthorizationStatus(authorizationTypeBooleanMap, callback);
    }

    @Override
    public boolean isPreAuthorized() {
        return PreferencesUtil.getBoolean(PRE_AUTHORIZED_KEY, false);
    }

    @Override
    public boolean isDataAuthorized() {
        return AuthStatusHelper.getDataAuth();
    }

    @Override
    public boolean isMarketingPushAuthorized() {
        return AuthStatusHelper.getMarketingPushAuth();
    }

    @Override
    public void registerAuthStatusChangeObserver(OnAuthStatusChangeListener listener) {
        L.i(TAG, "registerAuthStatusChangeObserver.");
        // The contains check keeps a listener from being registered twice, so it is notified once
        // per change; matching uses equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterAuthStatusChangeObserver(OnAuthStatusChangeListener listener) {
        L.i(TAG, "unregisterAuthStatusChangeObserver.");
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void updatePrivacyAuthorizationStatus2(Map<AuthorizationType, Boolean> map, IStatusChangeCallback statusCallback) {
        updateAuthorizationStatus(map, statusCallback);
    }

    private void updateAuthorizationStatus(Map<AuthorizationType, Boolean> map, IStatusChangeCallback statusCallback) {
        // A null or empty map returns without contacting the plugin and without calling the
        // callback; a missing plugin does the same below.
        if (map == null || map.isEmpty()) return;

        L.i(TAG, "updatePrivacyAuthorizationStatus.");
        IThingPersonalCenterPlugin plugin = PluginManager.service(IThingPersonalCenterPlugin.class);
        if (null == plugin) return;

        plugin.getMessageInstance().updatePrivacyAuthorizationStatus(
                map, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (statusCallback != null) {
                            statusCallback.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // notify listeners
                        PrivacyAuthorizationBean bean = new PrivacyAuthorizationBean();
                        // The requested map, not a server reply, becomes the new local state once
                        // the plugin reports success; listeners are notified before the caller's
                        // onSuccess.
                        bean.setStatusMap(map);
                        notifyStatusChange(bean);

                        if (statusCallback != null) {
                            statusCallback.onSuccess();
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.authorizationBean != null) {
            this.authorizationBean = null;
        }
        // Replies that arrive after this still update AuthStatusHelper, but no listener is left to
        // hear of them.
        this.listeners.clear();
    }
}
