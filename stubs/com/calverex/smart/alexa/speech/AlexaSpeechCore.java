// Stand-in for the Alexa Voice Service client (the directive/event channel, endpoint discovery and audio of each voice
// device, at Amazon): Amazon's service can't be reached from this host. It keeps what the app sets for each device
// (display category, audio state, the callback, the account's token); discovery and audio send nothing.
package com.calverex.smart.alexa.speech;

import com.calverex.smart.alexa.speech.api.bean.AlexaAudioEnum;
import com.calverex.smart.alexa.speech.api.bean.AlexaCloudConfigBean;
import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum;
import com.calverex.smart.alexa.speech.api.bean.AudioStartArgs;
import com.calverex.smart.alexa.speech.api.bean.Event;
import com.calverex.smart.alexa.speech.api.callback.AlexaServiceCallBack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AudioStartCallback;

class AlexaSpeechCore {

    private final Map<String, AlexaDisplayCategoriesEnum> categories = new ConcurrentHashMap<>();
    private final Map<String, AlexaAudioEnum.AudioState> audioStates = new ConcurrentHashMap<>();
    private final Map<String, AlexaServiceCallBack> callbacks = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();

    void syncEndpoints(String accessToken, List<Event.Endpoint> endpoints) {
    }

    void reportDiscovery(String upgradeId) {
    }

    void deleteDiscovery(String upgradeId) {
    }

    void refreshDiscovery(String upgradeId) {
    }

    /**
     * In this stub the cloud config is never fetched, so every device gets null.
     */
    AlexaCloudConfigBean getCloudConfig(String upgradeId) {
        return null;
    }

    /** No device here holds an Alexa session, so none has a token. */
    String getAccessToken(String upgradeId) {
        return null;
    }

    AlexaAudioEnum.AudioState getAudioState(String upgradeId) {
        AlexaAudioEnum.AudioState state = upgradeId == null ? null : audioStates.get(upgradeId);
        return state == null ? AlexaAudioEnum.AudioState.AVS_STATE_IDLE : state;
    }

    void setAudioState(String upgradeId, String action, AlexaAudioEnum.AudioState state) {
        if (upgradeId != null && state != null) {
            audioStates.put(upgradeId, state);
        }
    }

    void logout(String accessToken) {
        if (accessToken != null) {
            accounts.remove(accessToken);
        }
    }

    void setAccountInfo(String accessToken, String info) {
        if (accessToken == null) {
            return;
        }
        if (info == null) {
            accounts.remove(accessToken);
        } else {
            accounts.put(accessToken, info);
        }
    }

    void setDisplayCategory(String upgradeId, AlexaDisplayCategoriesEnum category) {
        if (upgradeId != null && category != null) {
            categories.put(upgradeId, category);
        }
    }

    void setVolume(String accessToken, int volume) {
    }

    /**
     * The body is empty in this stub: no audio is started and the callback is never called.
     */
    void startAudio(String upgradeId, AudioStartArgs args, AudioStartCallback callback) {
    }

    void registerCallback(String upgradeId, AlexaServiceCallBack callback) {
        if (upgradeId != null && callback != null) {
            callbacks.put(upgradeId, callback);
        }
    }

    void releaseDevice(String upgradeId) {
        if (upgradeId != null) {
            categories.remove(upgradeId);
            audioStates.remove(upgradeId);
            callbacks.remove(upgradeId);
        }
    }

    void destroy() {
        categories.clear();
        audioStates.clear();
        callbacks.clear();
        accounts.clear();
    }
}
