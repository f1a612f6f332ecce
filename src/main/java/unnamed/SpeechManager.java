/*
 * Lazily created singleton that decides which speech UI to show (GPT, old or none) and tells
 * registered listeners about changes. The choice combines three flags. metaSupportAi is fixed at
 * construction from a feature switch. cloudAiEnabled is cached in preferences and refreshed by a
 * network query. The local user toggle is kept in preferences, default true.
 * checkSpeechDisplayType posts a change only when the computed type differs from the caller's,
 * while enableAIAssistant and disableAIAssistant always post the cached result. Notifications run
 * on an executor thread, not the caller's.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.speech.R;
import com.calverex.smart.speech.activity.AssisantMainActivity;
import com.calverex.smart.speech.activity.SpareTireActivity;
import com.calverex.smart.speech.api.ISpeechProtocol;
import com.calverex.smart.speech.api.bean.SpeechDisplayType;
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener;
import com.calverex.smart.statapi.StatService;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SpeechManager implements ISpeechProtocol {

    private static final String PREFERENCE_KEY_CLOUD_AI_ENABLE = "cloud_ai_assistant_enable";

    private static final String PREFERENCE_KEY_LOCAL_AI_ENABLE = "local_ai_assistant_enable";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SpeechManager INSTANCE = null;

    /**
     * Iteration in notifyDisplayTypeListeners works on a snapshot, so adding a listener from
     * another thread during a notification does not break the loop; adding the same listener twice
     * keeps one entry.
     */
    private final Set<ISpeechDisplayTypeListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Starts from the last persisted server answer, or false if there is none, so
     * currentSpeechDisplayTypeFromCache works before any network call.
     */
    private boolean cloudAiEnabled = PreferencesUtil.getBoolean(PREFERENCE_KEY_CLOUD_AI_ENABLE, false);

    /**
     * Final and set once in the constructor, so later changes to the feature switch are not seen
     * for the life of the singleton.
     */
    private final boolean metaSupportAi;

    private final SpeechRequest aiRequest = new SpeechRequest();

    private SpeechManager() {
        // The resource boolean is passed to FeatureSwitch.isEnabled as its second argument
        // alongside the "support_ai" key.
        boolean switchEnabled = FeatureSwitch.isEnabled("support_ai", ServiceLocator.getContext().getResources().getBoolean(R.bool.support_ai_default));
        metaSupportAi = switchEnabled;

    }

    public static SpeechManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from both constructing one.
        if (INSTANCE == null) {
            synchronized (SpeechManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpeechManager();
                }
            }
        }
        return INSTANCE;
    }

    private SpeechDisplayType getLocalDisplayType() {
        if (SpeechUiConfig.isOldUiEnabled()) {
            return SpeechDisplayType.SpeechDisplayTypeOld;
        } else {
            return SpeechDisplayType.SpeechDisplayTypeNone;
        }
    }

    /**
     * A null type logs one warning per registered listener and notifies none; with no listeners it
     * does nothing.
     */
    private void notifyDisplayTypeListeners(SpeechDisplayType type) {
        for (ISpeechDisplayTypeListener listener : listeners) {
            if (type != null) {
                listener.displayTypeDidChanged(type);
            } else {
                L.w("speech_SpeechProtocol", "postDisplayChanged type is null");
            }
        }
    }

    private void postDisplayChanged(SpeechDisplayType type) {
        // Listeners are called on a pool thread, possibly after the calling method has returned,
        // so they must not assume the main thread.
        ThreadPools.getExecutor().execute(() -> notifyDisplayTypeListeners(type));
    }

    @Override
    public void addListener(@NonNull ISpeechDisplayTypeListener listener) {
        L.i("speech_SpeechProtocol", "addListener");
        listeners.add(listener);
    }


    @Override
    public void checkSpeechDisplayType(@NonNull SpeechDisplayType displayType) {
        L.i("speech_SpeechProtocol", "checkSpeechDisplayTypeWithCompletion(type:" + displayType + ")");
        // Read fresh on every call, defaulting to true until disableAIAssistant stores false.
        boolean localAIAssistantEnable = PreferencesUtil.getBoolean(PREFERENCE_KEY_LOCAL_AI_ENABLE, true);
        L.i("speech_SpeechProtocol", "checkSpeechDisplayTypeWithCompletion(type:" + displayType + ") localAIAssistantEnable:" + localAIAssistantEnable);
        if (metaSupportAi && localAIAssistantEnable) {//支持AIChat UI才去查询是否启用AIChat
            // Asynchronous: on failure only a log line is written, and the cached cloud flag and
            // listeners are left untouched.
            aiRequest.fetchAiAssistantEnable(new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse response, Boolean bizResult, String apiName) {
                    L.e("speech_SpeechProtocol", "checkSpeechDisplayTypeWithCompletion(type:" + displayType + ") getAIAssistantEnable onFailure errorCode:" + response.errorCode + " errorMsg:" + response.errorMsg);
                }

                @Override
                public void onSuccess(BusinessResponse response, Boolean bizResult, String apiName) {
                    L.i("speech_SpeechProtocol", "checkSpeechDisplayTypeWithCompletion(type" + displayType + ") getAIAssistantEnable onSuccess bizResult:" + bizResult);
                    // A null result leaves both the in-memory and persisted cloud flag unchanged.
                    if (bizResult == null) {
                        return;
                    }
                    cloudAiEnabled = bizResult;
                    // Persisted so the next process start, via the field initializer, begins from
                    // this answer.
                    PreferencesUtil.set(PREFERENCE_KEY_CLOUD_AI_ENABLE, cloudAiEnabled);
                    if (cloudAiEnabled) {
                        // Types are compared by getType() values. For example, a caller already on
                        // GPT gets no notification, while a caller on the old type gets GPT
                        // posted.
                        if (displayType.getType() != SpeechDisplayType.SpeechDisplayTypeGPT.getType()) {
                            postDisplayChanged(SpeechDisplayType.SpeechDisplayTypeGPT);
                        }
                    } else {//不启用AIChat UI
                        SpeechDisplayType localDisplayType = getLocalDisplayType();
                        if (localDisplayType.getType() != displayType.getType()) {
                            postDisplayChanged(localDisplayType);
                        }
                    }
                }
            });
        } else {//不支持AIChat UI
            // With AI unsupported or the local toggle off, no request is made and the decision is
            // immediate.
            SpeechDisplayType localDisplayType = getLocalDisplayType();
            if (localDisplayType.getType() != displayType.getType()) {
                postDisplayChanged(localDisplayType);
            }
        }
    }

    @NonNull
    @Override
    public SpeechDisplayType currentSpeechDisplayTypeFromCache() {
        L.i("speech_SpeechProtocol", "currentSpeechDisplayTypeFromCache metaSupportAi:" + metaSupportAi + ", cloudSupportAi:" + cloudAiEnabled);
        boolean localAIAssistantEnable = PreferencesUtil.getBoolean(PREFERENCE_KEY_LOCAL_AI_ENABLE, true);
        L.i("speech_SpeechProtocol", "currentSpeechDisplayTypeFromCache localAIAssistantEnable:" + localAIAssistantEnable);
        SpeechDisplayType currentDisplayType = getLocalDisplayType();
        // All three flags must be true for GPT. For example, meta true, cloud true and toggle
        // false yields the local type.
        if (metaSupportAi && cloudAiEnabled && localAIAssistantEnable) {
            currentDisplayType = SpeechDisplayType.SpeechDisplayTypeGPT;
        }
        L.i("speech_SpeechProtocol", "currentSpeechDisplayTypeFromCache currentDisplayType:" + currentDisplayType);
        return currentDisplayType;
    }

    @Override
    public void disableAIAssistant() {
        L.i("speech_SpeechProtocol", "disableAIAssistant");
        PreferencesUtil.set(PREFERENCE_KEY_LOCAL_AI_ENABLE, false);
        // Posts even when the resulting type equals what listeners already have, unlike
        // checkSpeechDisplayType.
        postDisplayChanged(currentSpeechDisplayTypeFromCache());
    }

    @Override
    public void enableAIAssistant() {
        L.i("speech_SpeechProtocol", "enableAIAssistant");
        PreferencesUtil.set(PREFERENCE_KEY_LOCAL_AI_ENABLE, true);
        postDisplayChanged(currentSpeechDisplayTypeFromCache());
    }

    @Override
    public boolean isAiAssistantAvailable() {
        // Ignores the local toggle, so this can be true while currentSpeechDisplayTypeFromCache
        // returns a non-GPT type.
        return metaSupportAi && cloudAiEnabled;
    }

    @Override
    public boolean isOldSpeechEnabled() {
        return SpeechUiConfig.isOldUiEnabled();
    }

    @Override
    public void openAISpeechUI(@NonNull Context context, @Nullable Map<String, String> params) {
        L.i("speech_SpeechProtocol", "openAISpeechUIWithParams()");
        AbsMiniAppService miniAppService =
                (AbsMiniAppService) ServiceLocator.getServiceManager().getService(AbsMiniAppService.class.getName());
        // The mini-app service is only checked for presence; without it nothing opens.
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
        if (miniAppService != null) {
            context.startActivity(new Intent(context, SpareTireActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void openOldSpeechUI(@NonNull Context context, @Nullable Map<String, String> params) {
        L.i("speech_SpeechProtocol", "openOldSpeechUIWithParams()");
        StatService statService = (StatService) ServiceLocator.getServiceManager().getService(StatService.class.getName());
        // Both branches log the same event. An Activity goes through ActivityNavigator, while any
        // other context needs FLAG_ACTIVITY_NEW_TASK to start the activity.
        if (context instanceof Activity) {
            if (statService != null) {
                statService.logEvent("15e7d4b13ddda6bee698c8d1c1d7cc18", null);
            }
            Intent intent = new Intent(context, AssisantMainActivity.class);
            ActivityNavigator.navigate((Activity) context, intent, 3, false);
        } else {
            if (statService != null) {
                statService.logEvent("15e7d4b13ddda6bee698c8d1c1d7cc18", null);
            }
            context.startActivity(new Intent(context, AssisantMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
