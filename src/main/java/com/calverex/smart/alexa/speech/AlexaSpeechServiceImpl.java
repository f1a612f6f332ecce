/*
 * Exposes the Alexa speech operations as a thing service and forwards almost all of them to an
 * AlexaSpeechCore that onCreate builds. Until onCreate has run, the core is null, so the
 * forwarding methods do nothing and the getters fall back to null or the idle audio state.
 * sendEvent, sendRequest and queryLanguage skip the core and call AlexaCloudApi statically, so
 * they work whether or not a core exists.
 */
package com.calverex.smart.alexa.speech;

import com.calverex.smart.alexa.speech.api.AlexaSpeechService;
import com.calverex.smart.alexa.speech.api.bean.AlexaAudioEnum;
import com.calverex.smart.alexa.speech.api.bean.AlexaCloudConfigBean;
import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum;
import com.calverex.smart.alexa.speech.api.bean.AudioStartArgs;
import com.calverex.smart.alexa.speech.api.bean.Event;
import com.calverex.smart.alexa.speech.api.callback.AlexaSendCallback;
import com.calverex.smart.alexa.speech.api.callback.AlexaServiceCallBack;
import com.calverex.smart.alexa.speech.api.callback.LanguageCallBack;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.List;

import unnamed.AlexaCloudApi;
import unnamed.AudioStartCallback;

@ThingService
public class AlexaSpeechServiceImpl extends AlexaSpeechService {
    /**
     * Null until onCreate; every method that uses it checks for null first, so calls made before
     * creation are dropped instead of throwing.
     */
    private AlexaSpeechCore speechCore;

    @Override
    public void syncEndpoints(String endpointId, List<Event.Endpoint> endpoint) {
        // A null endpoint list returns here before the core is consulted, even when the core
        // exists; an empty list is still forwarded.
        if (null == endpoint) {
            return;
        }
        if (null != speechCore) {
            speechCore.syncEndpoints(endpointId, endpoint);
        }
    }

    @Override
    public void reportDiscovery(String upgradeId) {
        if (null != speechCore) {
            speechCore.reportDiscovery(upgradeId);
        }
    }

    @Override
    public void deleteDiscovery(String upgradeId) {
        L.i("alexa-speech", "deleteDiscovery");
        if (null != speechCore) {
            speechCore.deleteDiscovery(upgradeId);
        }
    }

    @Override
    public AlexaCloudConfigBean getCloudConfig(String upgradeId) {
        if (null != speechCore) {
            return speechCore.getCloudConfig(upgradeId);
        }
        // Null is returned both when no core exists yet and when the core itself yields null, so
        // callers cannot tell these cases apart.
        return null;
    }

    @Override
    public String getAccessToken(String upgradeId) {
        if (null != speechCore) {
            return speechCore.getAccessToken(upgradeId);
        }
        return null;
    }

    @Override
    public AlexaAudioEnum.AudioState getAudioState(String upgradeId) {
        if (null != speechCore) {
            return speechCore.getAudioState(upgradeId);
        }
        // With no core, idle is reported instead of null, so callers can compare the state without
        // a null check.
        return AlexaAudioEnum.AudioState.AVS_STATE_IDLE;
    }

    @Override
    public void refreshDiscovery(String upgradeId) {
        L.i("alexa-speech", "refreshDiscovery");
        if (null != speechCore) {
            speechCore.refreshDiscovery(upgradeId);
        }
    }

    @Override
    public void logout(String accessToken) {
        if (null != speechCore) {
            speechCore.logout(accessToken);
            // Runs after the core's logout call, passing null as the account info for the same
            // token.
            speechCore.setAccountInfo(accessToken, null);
        }
    }

    @Override
    public void sendEvent(String upgradeId, String event, AlexaSendCallback callback) {
        // Static call straight to the cloud API; it needs no core, and the callback is handed over
        // unchanged.
        AlexaCloudApi.sendEvent(upgradeId, event, callback);
    }

    @Override
    public void sendRequest(String accessToken, String event, AlexaSendCallback callback) {
        AlexaCloudApi.sendRequest(accessToken, event, callback);
    }

    @Override
    public void setDisplayCategory(String upgradeId, AlexaDisplayCategoriesEnum category) {
        if (null != speechCore) {
            speechCore.setDisplayCategory(upgradeId, category);
        }
    }

    @Override
    public void setVolume(String accessToken, int volume) {
        if (null != speechCore) {
            speechCore.setVolume(accessToken, volume);
        }
    }

    @Override
    public void queryLanguage(String filename, String languageTag, LanguageCallBack callBack) {
        // Like sendEvent, this goes to the cloud API directly and does not depend on onCreate
        // having run.
        AlexaCloudApi.queryLanguage(filename, languageTag, callBack);
    }

    @Override
    public void setAudioState(String upgradeId, String action, AlexaAudioEnum.AudioState state) {
        if (null != speechCore) {
            speechCore.setAudioState(upgradeId, action, state);
        }
    }

    @Override
    public void startAudio(String upgradeId, AudioStartArgs args, AudioStartCallback callback) {
        if (null != speechCore) {
            speechCore.startAudio(upgradeId, args, callback);
        }
    }

    @Override
    public void registerCallback(String upgradeId, AlexaServiceCallBack callback) {
        if (null != speechCore) {
            speechCore.registerCallback(upgradeId, callback);
        }
    }

    @Override
    public void releaseDevice(String upgradeId) {
        if (null != speechCore) {
            speechCore.releaseDevice(upgradeId);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i("alexa-speech", "AlexaSpeechService onCreate");
        // Built after the base onCreate; from here on, the forwarding methods reach the core.
        speechCore = new AlexaSpeechCore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("alexa-speech", "AlexaSpeechService onDestroy");
        // The guard covers an onDestroy that arrives without a prior onCreate.
        if (null != speechCore) {
            speechCore.destroy();
        }
    }
}
