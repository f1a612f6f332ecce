/*
 * Exposes the speech module's protocol by forwarding every call to the SpeechManager singleton; no
 * state is kept here. Two sets of methods reach the same manager operations. One set is the
 * abstract service's own methods (display-type listener, display type, listening and speech entry
 * points), and the other is the ISpeechProtocol members further down. For example, setDisplayType
 * and checkSpeechDisplayType end in the same call. The first set logs each call under the tag
 * speech_SpeechProtocolService before forwarding, and the second set forwards without logging.
 */
package com.calverex.smart.speech;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.speech.api.AbsSpeechProtocolService;
import com.calverex.smart.speech.api.bean.SpeechDisplayType;
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Map;

import unnamed.SpeechManager;

@ThingService
public class SpeechProtocolService extends AbsSpeechProtocolService {


    /**
     * @param listener 语音交互类型监听
     * @desc 添加监听
     */
    @Override
    public void setDisplayTypeListener(@NonNull ISpeechDisplayTypeListener listener) {
        L.i("speech_SpeechProtocolService", "addListener");
        // This has the same effect as addListener below.
        SpeechManager.getInstance().addListener(listener);
    }

    /**
     * @param type 语音交互类型
     * @desc 更新所用语音交互类型
     */
    @Override
    public void setDisplayType(@NonNull SpeechDisplayType type) {
        L.i("speech_SpeechProtocolService", "checkSpeechDisplayTypeWithCompletion(type:" + type.getType() + ")");
        // The log text names the manager operation rather than this method.
        SpeechManager.getInstance().checkSpeechDisplayType(type);
    }

    /**
     * @desc 获取当前所用语音交互类型
     * @return type 语音交互类型，详情见{@link SpeechDisplayType}
     */
    @Override
    @NonNull
    public SpeechDisplayType getDisplayType() {
        L.i("speech_SpeechProtocolService", "currentSpeechDisplayTypeFromCache");
        // This returns the manager's cached type; nothing is fetched here.
        return SpeechManager.getInstance().currentSpeechDisplayTypeFromCache();
    }

    /**
     * @desc 关闭AI智能助手
     */
    @Override
    public void startListening() {
        L.i("speech_SpeechProtocolService", "disableAIAssistant");
        // Despite its name, this turns the AI assistant off. It is the same call as
        // disableAIAssistant below.
        SpeechManager.getInstance().disableAIAssistant();
    }

    /**
     * @desc 开启AI智能助手
     */
    @Override
    public void stopListening() {
        L.i("speech_SpeechProtocolService", "enableAIAssistant");
        // Despite its name, this turns the AI assistant on. It is the same call as
        // enableAIAssistant below.
        SpeechManager.getInstance().enableAIAssistant();
    }

    @Override
    public boolean isListening() {
        L.i("speech_SpeechProtocolService", "isSupportOldSpeech()");
        // This returns whether the old speech assistant is enabled, the same answer as
        // isOldSpeechEnabled, even though the log names isSupportOldSpeech.
        return SpeechManager.getInstance().isOldSpeechEnabled();
    }

    /**
     * @desc 打开AI语音助手
     * @param activity Context
     * @param params   AI语音助手所需要的参数
     */
    @Override
    public void initSpeech(@NonNull Context activity, @Nullable Map<String, String> params) {
        L.i("speech_SpeechProtocolService", "openAISpeechUIWithParams");
        // This opens the AI speech UI, as openAISpeechUI does, and passes params unchanged,
        // including null.
        SpeechManager.getInstance().openAISpeechUI(activity, params);
    }

    /**
     * @desc 打开旧的语音助手
     * @param activity Context
     * @param params   语音助手所需要的参数
     */
    @Override
    public void startSpeech(@NonNull Context activity, @Nullable Map<String, String> params) {
        L.i("speech_SpeechProtocolService", "openOldSpeechUIWithParams");
        // This opens the old speech UI, as openOldSpeechUI does, and passes params unchanged,
        // including null.
        SpeechManager.getInstance().openOldSpeechUI(activity, params);
    }

    // ISpeechProtocol's members (the abstract service implements it): each forwards to SpeechManager.
    @Override
    public void addListener(@NonNull ISpeechDisplayTypeListener listener) {
        SpeechManager.getInstance().addListener(listener);
    }

    @Override
    public void checkSpeechDisplayType(@NonNull SpeechDisplayType displayType) {
        SpeechManager.getInstance().checkSpeechDisplayType(displayType);
    }

    @Override
    @NonNull
    public SpeechDisplayType currentSpeechDisplayTypeFromCache() {
        return SpeechManager.getInstance().currentSpeechDisplayTypeFromCache();
    }

    @Override
    public void disableAIAssistant() {
        SpeechManager.getInstance().disableAIAssistant();
    }

    @Override
    public void enableAIAssistant() {
        SpeechManager.getInstance().enableAIAssistant();
    }

    @Override
    public boolean isAiAssistantAvailable() {
        // Only the protocol set exposes this check; no logged counterpart exists above.
        return SpeechManager.getInstance().isAiAssistantAvailable();
    }

    @Override
    public boolean isOldSpeechEnabled() {
        return SpeechManager.getInstance().isOldSpeechEnabled();
    }

    @Override
    public void openAISpeechUI(@NonNull Context context, @Nullable Map<String, String> params) {
        SpeechManager.getInstance().openAISpeechUI(context, params);
    }

    @Override
    public void openOldSpeechUI(@NonNull Context context, @Nullable Map<String, String> params) {
        SpeechManager.getInstance().openOldSpeechUI(context, params);
    }
}
