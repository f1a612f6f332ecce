/*
 * Declares the Alexa speech contract that a concrete BaseService subclass fills in: endpoint sync
 * and discovery, audio state and playback, display category, volume, cloud events and requests,
 * language lookup and per-device callbacks. Most calls are keyed by an upgradeId, while logout,
 * sendRequest, setVolume and the first argument of syncEndpoints take an access token instead.
 */
package com.calverex.smart.alexa.speech.api;

import com.calverex.smart.alexa.speech.api.bean.AlexaAudioEnum;
import com.calverex.smart.alexa.speech.api.bean.AlexaCloudConfigBean;
import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum;
import com.calverex.smart.alexa.speech.api.bean.AudioStartArgs;
import com.calverex.smart.alexa.speech.api.bean.Event;
import com.calverex.smart.alexa.speech.api.callback.AlexaSendCallback;
import com.calverex.smart.alexa.speech.api.callback.AlexaServiceCallBack;
import com.calverex.smart.alexa.speech.api.callback.LanguageCallBack;

import java.util.List;

import unnamed.AudioStartCallback;
import unnamed.BaseService;

public abstract class AlexaSpeechService extends BaseService {
    /**
     * The endpoint list may be null; the implementation in this document then ignores the call.
     */
    public abstract void syncEndpoints(String accessToken, List<Event.Endpoint> endpoint);

    public abstract void deleteDiscovery(String upgradeId);

    public abstract void logout(String accessToken);

    public abstract void queryLanguage(String filename, String languageTag, LanguageCallBack callBack);

    public abstract void refreshDiscovery(String upgradeId);

    public abstract void registerCallback(String upgradeId, AlexaServiceCallBack callback);

    public abstract void releaseDevice(String upgradeId);

    public abstract void reportDiscovery(String upgradeId);

    public abstract void sendEvent(String upgradeId, String event, AlexaSendCallback callback);

    public abstract void sendRequest(String accessToken, String event, AlexaSendCallback callback);

    public abstract void setAudioState(String upgradeId, String action, AlexaAudioEnum.AudioState state);

    public abstract void setDisplayCategory(String upgradeId, AlexaDisplayCategoriesEnum category);

    public abstract void setVolume(String accessToken, int volume);

    /**
     * These getters return values directly instead of using callbacks; the implementation in this
     * document yields null, or the idle audio state, when it has no core.
     */
    public abstract String getAccessToken(String upgradeId);

    public abstract AlexaAudioEnum.AudioState getAudioState(String upgradeId);

    public abstract AlexaCloudConfigBean getCloudConfig(String upgradeId);

    public abstract void startAudio(String upgradeId, AudioStartArgs args, AudioStartCallback callback);
}
